package altalio.gpscamera.responsemodels;

/**
 * The title and message of one push data message.
 */
public class SingleNotificationObject {
    private String title;
    private String message;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
