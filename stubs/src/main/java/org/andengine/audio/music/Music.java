// Stand-in for AndEngine's Music: keeps its playing, paused or stopped state, volume and looping; decodes and plays
// no sound.
package org.andengine.audio.music;

public class Music {
	public enum State { PLAYING, PAUSED, STOPPED }

	private State mState = State.STOPPED;
	private float mVolume = 1;
	private boolean mLooping;

	public void play() { this.mState = State.PLAYING; }

	public void pause() {
		if (this.mState == State.PLAYING) {
			this.mState = State.PAUSED;
		}
	}

	public void stop() { this.mState = State.STOPPED; }
	public State getState() { return this.mState; }
	public boolean isPlaying() { return this.mState == State.PLAYING; }
	public void setVolume(final float pVolume) { this.mVolume = pVolume; }
	public float getVolume() { return this.mVolume; }
	public void setLooping(final boolean pLooping) { this.mLooping = pLooping; }
	public boolean isLooping() { return this.mLooping; }
}
