/*
 * Checks that RAPdl.breakString splits on the given separator, trims each piece and drops empty
 * ones, so an empty string or one of only separators and spaces gives an empty list.
 */
package ObdaVia;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class RAPdlTest
{
	@Test
	public void breakStringTrimsAndDropsEmptyPieces()
	{
		RAPdl app = HostFixture.app(null);
		assertEquals(Arrays.asList("a", "b", "c"), app.breakString("a, b,,c", ','));
		assertEquals(Arrays.asList("x"), app.breakString(",x,", ','));
		assertEquals(Arrays.asList("PG", "g", "a"), app.breakString("PG.g.a", '.'));
		assertEquals(0, app.breakString("", ',').size());
		assertEquals(0, app.breakString(" , ", ',').size());
	}
}
