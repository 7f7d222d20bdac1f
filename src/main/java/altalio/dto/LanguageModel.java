package altalio.dto;

/**
 * One row of the language chooser: its display name, the locale code it selects and its position.
 */
public class LanguageModel {
    private String languageId;
    private String languageName;
    private String languageCode;

    public String getLanguageId() {
        return languageId;
    }

    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }

    public String getLanguageName() {
        return languageName;
    }

    public void setLanguageName(String languageName) {
        this.languageName = languageName;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }
}
