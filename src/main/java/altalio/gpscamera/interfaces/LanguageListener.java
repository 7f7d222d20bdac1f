package altalio.gpscamera.interfaces;

import altalio.dto.LanguageModel;

/**
 * Told which language row was tapped in the language chooser.
 */
public interface LanguageListener {

    void setSelectedLanguage(LanguageModel languageModel, int position);
}
