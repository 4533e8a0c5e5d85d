/*
 * Checks the sound button. Turning sound off shows tile 1, sets the music volume to 0 and stores
 * jouerMusic false, which the next load restores. Turning it on from a stored off shows tile 0 and
 * volume 1, and stores true. The music keeps playing in both states, only muted.
 */
package cybetro.android.game.tiny.world;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.andengine.audio.music.Music;
import org.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The sound button. */
@RunWith(RobolectricTestRunner.class)
public class SoundTest {
	@Test
	public void soundOffSwitchesTheTileMutesTheMusicAndIsKeptAtTheNextStart() {
		final GameDriver game = GameDriver.loaded();
		game.tap("spriteButtonSound");
		assertSound(game, 1, 0);
		// The default is the opposite of the expected value, so a missing key fails the test.
		assertFalse(GameDriver.settings().getBoolean("jouerMusic", true));

		// A fresh activity reads the stored false, so it must start muted on tile 1.
		assertSound(GameDriver.loaded(), 1, 0);
	}

	@Test
	public void soundOnFromASavedOffStartSwitchesBackAndIsSaved() {
		GameDriver.settings().edit().putBoolean("jouerMusic", false).commit();
		final GameDriver game = GameDriver.loaded();
		assertSound(game, 1, 0);
		game.tap("spriteButtonSound");
		assertSound(game, 0, 1);
		assertTrue(GameDriver.settings().getBoolean("jouerMusic", false));
	}

	private static void assertSound(final GameDriver pGame, final int pTile, final float pVolume) {
		assertEquals(pTile, ((AnimatedSprite) pGame.field("spriteButtonSound")).getCurrentTileIndex());
		final Music music = pGame.field("mMusic");
		assertEquals(pVolume, music.getVolume(), 0);
		assertTrue(music.isPlaying());
	}
}
