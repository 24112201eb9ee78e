/*
 * Keeps the game's sounds and the looping water music in one static instance that the static
 * methods use. init must run before any play method, because loadSounds creates the sounds and
 * reads the saved mute flag. Each play method does nothing while muted; otherwise it randomises
 * volume and pitch within fixed ranges. Music state is split between musicRequested, which is what
 * the game last asked for, and muted, so unmuting can restore music that was wanted. setMuted also
 * writes the flag to SaveData.
 */
package com.zaldetro.games.fruitpunch.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Contact;
import com.zaldetro.games.util.sound.RandomSound;
import com.zaldetro.games.util.sound.ThrottledSound;
import com.zaldetro.games.fruitpunch.save.SaveData;
import com.zaldetro.games.fruitpunch.game.support.ValueUtil;

/**
 * Game sound resource manager.
 */
public class GameSounds {
	private static final GameSounds instance = new GameSounds();
	
	/**
	 * Standard splash sound.
	 */
	private Sound splashSound;
	
	private Sound thumpSound;
	
	private Sound squishSound;
	
	private Sound glassSound;
	
	private Sound crackSound;
	
	private Sound explodeSound;
	
	private Sound tickingSound;
	
	private Sound wahwahSound;
	
	private Sound slurpSound;
	
	private Music waterMusic;
	
	/**
	 * True after resumeMusic and false after pauseMusic, whether or not music is actually audible
	 * while muted.
	 */
	private boolean musicRequested;
	
	private boolean muted = false;
	
	public static void init() {
		instance.loadSounds();
	}

	/**
	 * Plays the impact sound.
	 * @param contact The contact to base the volume on.
	 */
	public static void playImpact(Contact contact) {
		playImpactScaled(contact, 1f);
	}
	
	/**
	 * Plays the impact sound.
	 * @param contact The contact to base the volume on.
	 * @param volumeScale The volume multiplier.
	 */
	public static void playImpactScaled(Contact contact, float volumeScale) {
		if (!instance.muted) {
			// Relative speed of the two bodies; below 5 no sound plays.
			float speed = contact.getFixtureA().getBody().getLinearVelocity().sub(contact.getFixtureB().getBody().getLinearVelocity()).len();
			if (speed < 5)
				return;
			// Volume starts at 0.05 and rises 0.2 per unit of speed above 5, clamped to 0.25.
			// Speed 5.5 gives 0.15, and speed 6 or more gives 0.25. The thump then plays at three
			// quarters of that volume.
			float volume = MathUtils.clamp(0.05f + (speed - 5f) * 0.2f, 0f, 0.25f);
			volume *= volumeScale;
			// The glass sound plays when either body is a static level element.
			StaticElementFilter glassPredicate = new StaticElementFilter();
			if (ValueUtil.isSatisfied(contact.getFixtureA().getBody().getUserData(),glassPredicate) ||
					ValueUtil.isSatisfied(contact.getFixtureB().getBody().getUserData(), glassPredicate)) {
				instance.glassSound.play(volume, MathUtils.random(1, 1.2f),0f);
			} else {
				instance.thumpSound.play(volume * 0.75f, MathUtils.random(1, 1.2f), 0f);
			}
		}
	}
	
	public static void setMuted(boolean muted) {
		instance.muted = muted;
		SaveData.getInstance().setMute(muted);
		if (muted) {
			if (instance.musicRequested) {
				pauseMusic();
				// pauseMusic clears the request flag, so it is set back to keep the music wanted;
				// unmuting then resumes it.
				instance.musicRequested = true;
			}
		} else {
			if (instance.musicRequested)
				resumeMusic();
		}
	}
	
	/**
	 * Plays the standard splash sound.
	 */
	public static void playSplash() {
		if (!instance.muted)
			instance.splashSound.play(MathUtils.random(0.1f,0.5f));
	}
	
	public static void resumeMusic() {
		// The request is recorded even when muted, so a later setMuted(false) starts the music.
		instance.musicRequested = true;
		if (!instance.muted && instance.waterMusic != null)
			instance.waterMusic.play();
	}
	
	public static void pauseMusic() {
		instance.musicRequested = false;
		if (instance.waterMusic != null)
			instance.waterMusic.stop();
	}
	
	public static void playSquish() {
		if (!instance.muted)
			instance.squishSound.play(MathUtils.random(0.025f,0.09f), MathUtils.random(0.5f,2f), 0);
	}
	
	public static void playTicking() {
		if (!instance.muted) {
			 instance.tickingSound.play(0.5f);
		}
	}
	
	public static void playWahwah() {
		if (!instance.muted)
			instance.wahwahSound.play(0.15f,MathUtils.random(0.6f,1),0f);
	}
	
	public static void playCrack() {
		if (!instance.muted)
			instance.crackSound.play(MathUtils.random(0.05f,0.25f),MathUtils.random(0.5f,1f),0);
	}
	
	public static void playExplode() {
		if (!instance.muted) {
			instance.explodeSound.play(MathUtils.random(0.2f,1f),MathUtils.random(0.5f,2f),0);
		}
	}
	
	public static void playSlurp() {
		if (!instance.muted) {
			instance.slurpSound.play(MathUtils.random(0.2f,.5f),MathUtils.random(0.8f,1.2f),0);
		}
	}
	
	public static void dispose() {
		// A non-null splashSound shows that loadSounds ran, and the other sounds are disposed on
		// that basis.
		if (instance != null && instance.splashSound != null) {
			instance.splashSound.dispose();
			instance.thumpSound.dispose();
			instance.squishSound.dispose();
			instance.waterMusic.dispose();
			// Cleared so that resumeMusic and pauseMusic skip the disposed music afterwards.
			instance.waterMusic = null;
			instance.glassSound.dispose();
			instance.crackSound.dispose();
			instance.explodeSound.dispose();
			instance.wahwahSound.dispose();
			instance.slurpSound.dispose();
			instance.tickingSound.dispose();
		}
	}
	
	private void loadSounds() {
		splashSound = new RandomSound(Gdx.files.internal("sound/splash"));
		thumpSound = new ThrottledSound(Gdx.audio.newSound(Gdx.files.internal("sound/thump.ogg")), 0.25f);
		squishSound = new RandomSound(Gdx.files.internal("sound/squish"));
		waterMusic = Gdx.audio.newMusic(Gdx.files.internal("sound/water001.ogg"));
		glassSound = new ThrottledSound(Gdx.audio.newSound(Gdx.files.internal("sound/glass.ogg")),0.5f);
		crackSound = Gdx.audio.newSound(Gdx.files.internal("sound/crack.ogg"));
		explodeSound = Gdx.audio.newSound(Gdx.files.internal("sound/explode.ogg"));
		tickingSound = Gdx.audio.newSound(Gdx.files.internal("sound/ticking.ogg"));
		wahwahSound = Gdx.audio.newSound(Gdx.files.internal("sound/wahwah.ogg"));
		slurpSound = new ThrottledSound(new RandomSound(Gdx.files.internal("sound/slurp")),2);
		waterMusic.setLooping(true);
		waterMusic.setVolume(0.1f);
		
		// Read after every sound exists, from the saved setting that setMuted writes.
		muted = SaveData.getInstance().isMute();
	} 
}
