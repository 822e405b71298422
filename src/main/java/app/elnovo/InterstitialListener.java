package app.elnovo;

/**
 * Marker type; VerseFragment casts the attached context to it and later to ElnovoActivity.
 */
public interface InterstitialListener {
}
