package app.user.model;

/** One text entry of a contact; the parser reads past its values without keeping them. */
public final class ContactTexts {
}
