// Stand-in for AndEngine's MusicManager: handed to every music; nothing is played, so it holds nothing.
package org.andengine.audio.music;

public class MusicManager {
}
