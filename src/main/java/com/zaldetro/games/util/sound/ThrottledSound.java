package com.zaldetro.games.util.sound;

import com.badlogic.gdx.audio.Sound;

/**
 * Utility class for putting a limit on how often a sound can be played (no matter how many times play is invoked).
 * If a sound is played too soon after the last 'successful' play, it is discarded.
 *
 */
public class ThrottledSound implements Sound {

    private final int intervalMillis;
    private final Sound sound;
    private long lastPlayMillis = 0;

    /**
     * Sole constructor; both arguments are required.
     *
     * @param sound         sound to manage
     * @param intervalSecs  minimum number of seconds from last 'successful' play() to wait before new sound will play.
     */
    public ThrottledSound(Sound sound, float intervalSecs) {
        // The interval is cut down to whole milliseconds; 0.25 seconds becomes 250.
        this.intervalMillis = ((int)(intervalSecs * 1000));
        this.sound = sound;
    }

    private boolean allowPlay() {
        long now = System.currentTimeMillis();
        boolean result = false;

        // The check is strict, so a play exactly one interval after the last one is refused. The
        // first call is always allowed because the last-play time starts at 0. Only a successful
        // play updates the timestamp.
        if (now > lastPlayMillis + intervalMillis) {
            lastPlayMillis = now;
            result = true;
        }

        return result;
    }

    @Override
    public void dispose() {
        sound.dispose();
    }

    @Override
    public long play(float volume) {
        // Returns -1 when the play is discarded. The wrapped sound is not touched in that case.
        return allowPlay() ? sound.play(volume) : -1;
    }

    @Override
    public long play(float volume, float pitch, float pan) {
        return allowPlay() ? sound.play(volume, pitch, pan) : -1;
    }

    @Override
    public long play() {
        return allowPlay() ? sound.play() : -1;
    }

    @Override
    public long loop() {
        return sound.loop();
    }

    @Override
    public long loop(float volume) {
        return sound.loop(volume);
    }

    @Override
    public long loop(float volume, float pitch, float pan) {
        return sound.loop(volume, pitch, pan);
    }

    @Override
    public void stop() {
        sound.stop();
    }

    @Override
    public void pause() {
        sound.pause();
    }

    @Override
    public void resume() {
        sound.resume();
    }

    @Override
    public void stop(long soundId) {
        sound.stop(soundId);
    }

    @Override
    public void pause(long soundId) {
        sound.pause(soundId);
    }

    @Override
    public void resume(long soundId) {
        sound.resume(soundId);
    }

    @Override
    public void setLooping(long soundId, boolean looping) {
        sound.setLooping(soundId, looping);
    }

    @Override
    public void setPitch(long soundId, float pitch) {
        sound.setPitch(soundId, pitch);
    }

    @Override
    public void setVolume(long soundId, float volume) {
        sound.setVolume(soundId, volume);
    }

    @Override
    public void setPan(long soundId, float pan, float volume) {
        sound.setPan(soundId, pan, volume);
    }
}
