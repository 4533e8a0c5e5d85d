// Stand-in for AndEngine's LimitedFPSEngine: an engine that updates at most the given number of times a second.
package org.andengine.engine;

import org.andengine.engine.options.EngineOptions;

public class LimitedFPSEngine extends Engine {
	private final long mFrameMilliseconds;

	public LimitedFPSEngine(final EngineOptions pEngineOptions, final int pFramesPerSecond) {
		super(pEngineOptions);
		this.mFrameMilliseconds = 1000 / pFramesPerSecond;
	}

	@Override
	protected long getFrameMilliseconds() {
		return this.mFrameMilliseconds;
	}
}
