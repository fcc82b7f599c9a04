package app.model;

/** One Current Affairs row: an article with its own date, or an ad slot when viewType is 2. */
public class NewsItem {
    public String title;
    public String description;
    public String url;
    public String imageUrl;
    /**
     * Shown instead of the current month, unlike the rows of the other tabs.
     */
    public String date;
    public int viewType;

    public NewsItem() {
    }

    public NewsItem(String title, String description, String url, String imageUrl, String date) {
        this.title = title;
        this.description = description;
        this.url = url;
        this.imageUrl = imageUrl;
        this.date = date;
    }
}
