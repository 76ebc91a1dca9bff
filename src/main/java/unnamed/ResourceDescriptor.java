package unnamed;

public final class ResourceDescriptor {
	public int kind;
	public long stamp;

	public Cell link;

	public String title;
	public boolean enabled;
	public int retries;
	public long lastUsed;

	public boolean dirty;

	/**
	 * The no-argument constructor leaves every field at its default, so kind stays 0 and title
	 * stays null.
	 */
	public ResourceDescriptor() {
	}

	public ResourceDescriptor(final String s) {
		this.kind = 70;
		this.title = s;
		// kind is assigned twice; the second value is the one kept
		this.kind = 20;
	}
}
