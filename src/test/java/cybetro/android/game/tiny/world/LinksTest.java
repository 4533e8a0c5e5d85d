/*
 * Taps the spriteButtonCaniballs and spriteButtonFace buttons and checks that each starts one
 * ACTION_VIEW intent with an https address, and that the two addresses differ.
 */
package cybetro.android.game.tiny.world;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The other-game and page buttons. */
@RunWith(RobolectricTestRunner.class)
public class LinksTest {
	@Test
	public void theOtherGameAndPageButtonsOpenTheirWebPages() {
		final GameDriver game = GameDriver.loaded();
		final ShadowActivity android = shadowOf(game.activity);
		game.tap("spriteButtonCaniballs");
		// Taking the started intent right after each tap ties each intent to its own button.
		final Intent store = android.getNextStartedActivity();
		game.tap("spriteButtonFace");
		final Intent page = android.getNextStartedActivity();
		for (final Intent intent : new Intent[] { store, page }) {
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertEquals("https", intent.getData().getScheme());
		}
		assertNotEquals(store.getData(), page.getData());
	}
}
