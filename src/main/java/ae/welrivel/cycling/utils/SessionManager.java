package ae.welrivel.cycling.utils;

import ae.welrivel.cycling.models.club.Club;

/**
 * Stores Small Data that is needed Temporarly To use.
 * Not for permanent storage
 */

public class SessionManager {
    /**
     * Static, so it is shared app-wide and lost when the process ends. It stays null until
     * assigned.
     */
    public static Club currentClub;
}
