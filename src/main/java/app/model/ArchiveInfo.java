package app.model;

/**
 * The publisher's archive: how many titles of each type it holds, as the JSON text of its
 * "available_types" object.
 */
public final class ArchiveInfo {
    public String availableTypes;
}
