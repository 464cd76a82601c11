package support;

import org.junit.rules.ExternalResource;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import standin.StandInCamera;

/**
 * Gives each test the stand-in camera with its default state and an empty card folder, and points
 * the app at it. Use as {@code @Rule public final CameraRule camera = new CameraRule();}.
 * <p>
 * The camera is started once per sandbox and keeps its ports: the app's Retrofit clients are
 * singletons that keep the address they were built with.
 */
public class CameraRule extends ExternalResource {

    private static StandInCamera shared;

    private File card;

    @Override
    protected void before() throws IOException {
        card = Files.createTempDirectory("card").toFile();
        startShared().reset(card);
    }

    /**
     * Starts the camera of this sandbox once and points the app at it. CameraPlugin calls it
     * before each test's application is created, so what the application builds at start (the
     * socket client) takes the camera's address too.
     */
    static synchronized StandInCamera startShared() throws IOException {
        if (shared == null) {
            shared = new StandInCamera(Files.createTempDirectory("card").toFile()).start();
        }
        return shared.point();
    }

    @Override
    protected void after() {
        try (Stream<Path> files = Files.walk(card.toPath())) {
            files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The stand-in camera. */
    public StandInCamera get() {
        return shared;
    }

    /** The folder that is the camera's card: put the files of the test here. */
    public File card() {
        return card;
    }
}
