package unnamed;

/**
 * A DownloadItem with alias, description, fee text and cover image path added. It inherits
 * getFields and setFields from DownloadItem, so only the four base fields are written to records.
 * The fee is kept as preformatted text.
 */
public final class SectionDetail extends DownloadItem {

	private String alias;
	private String description;
	private String fee;
	private String coverImagePath;

	public SectionDetail() {
	}
	
	public final String getAlias() {
		return this.alias;
	}

	public final void setAlias(String alias) {
		this.alias = alias;
	}

	public final String getDescription() {
		return this.description;
	}

	public final void setDescription(String description) {
		this.description = description;
	}

	public final String getFee() {
		return this.fee;
	}

	public final void setFee(String fee) {
		this.fee = fee;
	}

	public final String getCoverImagePath() {
		return this.coverImagePath;
	}

	public final void setCoverImagePath(String coverImagePath) {
		this.coverImagePath = coverImagePath;
	}

}
