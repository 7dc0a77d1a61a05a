package ae.welrivel.cycling;

import static ae.welrivel.cycling.ScreenTestSupport.closeAll;

import ae.welrivel.cycling.backend.Backend;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;

/**
 * The frame of the screen tests: the backend stand-in runs on the port that cycling.api.url names
 * while a test class runs, and the screens a test opened are closed after it.
 */
public abstract class ScreenTestBase {

    protected static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.startForProperty();
    }

    @After
    public void close() {
        closeAll();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }
}
