package tetris.sounds;

import java.io.IOException;
import java.net.URL;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;

/**
 * Plays the sounds of the game, found by their file names beside this
 * class.  A sound is opened as a Clip when it is first played and kept
 * until it is stopped or plays to its end, so a paused sound goes on
 * from where it was paused.
 *
 */
public class SoundPlayer {

	/** The open clips of this player, by file name. */
	private final Map<String, Clip> clips = new ConcurrentHashMap<String, Clip>();
	
	/** The file names of the sounds that loop until they are stopped. */
	private final Set<String> loops = new HashSet<String>();
	
	/**
	 * Plays a sound once, from where it was paused if it was.  A looping
	 * sound that was paused goes on looping.
	 * @param name The file name of the sound.
	 */
	public void play(final String name) {
		final Clip clip = getClip(name);
		if (clip != null && loops.contains(name)) {
			// A Clip forgets its looping when it stops.
			clip.loop(Clip.LOOP_CONTINUOUSLY);
		} else if (clip != null) {
			clip.start();
		}
	}
	
	/**
	 * Plays a sound over and over until it is stopped.
	 * @param name The file name of the sound.
	 */
	public void loop(final String name) {
		final Clip clip = getClip(name);
		if (clip != null) {
			loops.add(name);
			clip.loop(Clip.LOOP_CONTINUOUSLY);
		}
	}
	
	/**
	 * Pauses a sound, keeping its place.  Does nothing if it is not playing.
	 * @param name The file name of the sound.
	 */
	public void pause(final String name) {
		final Clip clip = clips.get(name);
		if (clip != null) {
			clip.stop();
		}
	}
	
	/**
	 * Stops a sound; it starts from the beginning when it is played again.
	 * Does nothing if it is not open.
	 * @param name The file name of the sound.
	 */
	public void stop(final String name) {
		loops.remove(name);
		final Clip clip = clips.remove(name);
		if (clip != null) {
			clip.close();
		}
	}
	
	/**
	 * Stops every sound of this player.
	 */
	public void stopAll() {
		for (String name : clips.keySet()) {
			stop(name);
		}
	}
	
	/**
	 * Gets the open clip of a sound, opening it if it is not open.  A sound
	 * that cannot be opened is reported on standard error.
	 * @param name The file name of the sound.
	 * @return The clip, or null if the sound cannot be played.
	 */
	private Clip getClip(final String name) {
		Clip clip = clips.get(name);
		if (clip == null) {
			try {
				final URL url = SoundPlayer.class.getResource(name);
				if (url == null) {
					throw new IOException("no such sound file");
				}
				final Clip newClip = AudioSystem.getClip();
				newClip.open(AudioSystem.getAudioInputStream(url));
				// A sound that has played once to its end is closed, so its line is freed. A
				// looping sound counts its frames on past its length, and a paused one stops short.
				newClip.addLineListener(new LineListener() {
					@Override
					public void update(final LineEvent theEvent) {
						if (theEvent.getType() == LineEvent.Type.STOP
							&& theEvent.getFramePosition() == newClip.getFrameLength()
							&& clips.remove(name, newClip)) {
							newClip.close();
						}
					}
				});
				clips.put(name, newClip);
				clip = newClip;
			} catch (IOException | LineUnavailableException
					| UnsupportedAudioFileException | IllegalArgumentException e) {
				System.err.println("Cannot play sound " + name + ": " + e.getMessage());
			}
		}
		return clip;
	}
}
