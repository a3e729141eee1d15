package com.welrovex.chaos.tools.utils;

/**
 * Declares no members, so only the default constructor exists.
 */
public class AtomicFile {
}
