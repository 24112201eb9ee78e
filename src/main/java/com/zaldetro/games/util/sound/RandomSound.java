/*
 * Wraps every ogg file found under a folder as its own Sound and presents them together as one
 * Sound. Each play or loop picks one at random with equal chance and records it as current; calls
 * that take a sound id go to current, so they reach only ids returned by the latest pick. stop,
 * pause and resume without an id, and dispose, go to every member.
 */
package com.zaldetro.games.util.sound;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.MathUtils;
import com.zaldetro.games.util.resource.ResourceScanner;

/**
 * Utility class for managing a collection of related sounds, and specifying the ability to play a randomly selected
 * sound from amongst them.
 *
 */
public class RandomSound implements Sound {

    private final Sound[] sounds;
    private Sound current;

    /**
     * Sole constructor, you must provide the path to a folder full of sounds that will be managed exclusively by this instance.
     */
    public RandomSound(FileHandle folder) {
        FileHandle[] handles = ResourceScanner.listByExtension(folder, "ogg");
        this.sounds = new Sound[handles.length];
        for (int i=0; i<handles.length; i++) {
            this.sounds[i] = Gdx.audio.newSound(handles[i]);
        }
    }

    @Override
    public void dispose() {
        for (int i=0; i< sounds.length; i++) {
            sounds[i].dispose();
        }
    }

    @Override
    public long play(float volume) {
        // MathUtils.random(int) is inclusive at both ends, so the pick ranges from 0 to length
        // minus 1.
        current = sounds[MathUtils.random(sounds.length-1)];
        return current.play(volume);
    }

    @Override
    public long play(float volume, float pitch, float pan) {
        current = sounds[MathUtils.random(sounds.length-1)];
        return current.play(volume, pitch, pan);
    }

    @Override
    public long play() {
        // Goes through play(float) at full volume, so it also picks a new random sound.
        return play(1);
    }

    @Override
    public long loop() {
        return loop(1);
    }

    @Override
    public long loop(float volume) {
        current = sounds[MathUtils.random(sounds.length-1)];
        return current.loop(volume);
    }

    @Override
    public long loop(float volume, float pitch, float pan) {
        current = sounds[MathUtils.random(sounds.length-1)];
        return current.loop(volume, pitch, pan);
    }

    @Override
    public void stop() {
        // Stops all members, because earlier picks may still be playing besides current.
        for (Sound sound : sounds) {
            sound.stop();
        }
    }

    @Override
    public void pause() {
        for (Sound sound : sounds) {
            sound.pause();
        }
    }

    @Override
    public void resume() {
        for (Sound sound : sounds) {
            sound.resume();
        }
    }

    @Override
    public void stop(long soundId) {
        // A sound id is only meaningful to the Sound that issued it, so this needs the id from the
        // latest play or loop.
        current.stop(soundId);
    }

    @Override
    public void pause(long soundId) {
        current.pause(soundId);
    }

    @Override
    public void resume(long soundId) {
        current.resume(soundId);
    }

    @Override
    public void setLooping(long soundId, boolean looping) {
        current.setLooping(soundId, looping);
    }

    @Override
    public void setPitch(long soundId, float pitch) {
        current.setPitch(soundId, pitch);
    }

    @Override
    public void setVolume(long soundId, float volume) {
        current.setVolume(soundId, volume);
    }

    @Override
    public void setPan(long soundId, float pan, float volume) {
        current.setPan(soundId, pan, volume);
    }
}
