package app.model;

/** One Technology row: an article, or an ad slot when viewType is 2. */
public class FeedItem {
    public String title;
    public String description;
    public String link;
    public String thumbnail;
    /**
     * The constructor leaves this at 0, which the lists show as an article row; 2 marks an ad
     * slot.
     */
    public int viewType;

    public FeedItem() {
    }

    public FeedItem(String title, String description, String link, String thumbnail) {
        this.title = title;
        this.description = description;
        this.link = link;
        this.thumbnail = thumbnail;
    }
}
