package app.model;

/** One feed row: an article, or an ad slot when viewType is 2. */
public class BusinessItem {
    public String title;
    public String description;
    public String url;
    public String imageUrl;
    /**
     * The constructor leaves this at 0, which the lists show as an article row; 2 marks an ad
     * slot.
     */
    public int viewType;

    public BusinessItem() {
    }

    public BusinessItem(String title, String description, String url, String imageUrl) {
        this.title = title;
        this.description = description;
        this.url = url;
        this.imageUrl = imageUrl;
    }
}
