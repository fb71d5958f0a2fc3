package unnamed;

/**
 * Marks the two-argument constructor that screens call with null; it carries nothing.
 */
public final class AboutActivityTag {
	private AboutActivityTag() {
	}
}
