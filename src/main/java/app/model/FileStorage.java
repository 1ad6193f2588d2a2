/*
 * Reads the whole file at the given path into memory and decodes it as UTF-8; a missing or
 * unreadable file throws IOException.
 */
package app.model;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Reads a file the library wrote.
 */
public final class FileStorage {
    private FileStorage() {
    }

    public static String readFile(String path) throws IOException {
        return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
    }
}
