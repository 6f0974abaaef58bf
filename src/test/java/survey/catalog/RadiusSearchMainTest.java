/*
 * Runs RadiusSearch's main in a separate JVM with center 10:00:00, +20:00:00 and radius 5, answers
 * its catalog choice on standard input, and checks the merged output and the exit code.
 */
package survey.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.OutputStream;

import org.junit.Test;

/**
 * The command line, run in a child JVM (main calls System.exit) on the sample in stubs/usno.
 */
public class RadiusSearchMainTest {
    private String output;
    private int exitCode;

    private void run(String input) throws Exception {
	// The child uses this JVM's java binary and classpath, and stderr is merged so stack traces
	// reach the output.
	Process process = new ProcessBuilder(
	    System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
	    "-cp", System.getProperty("java.class.path"),
	    "survey.catalog.RadiusSearch", "10:00:00", "+20:00:00", "5").redirectErrorStream(true).start();
	try (OutputStream in = process.getOutputStream()) {
	    in.write(input.getBytes());
	}
	// All output is read before waitFor, so a full pipe cannot stall the child.
	output = new String(process.getInputStream().readAllBytes());
	exitCode = process.waitFor();
    }

    @Test
    public void listsTheCatalogAndPrintsTheSampleStarsWithinTheRadius() throws Exception {
	run("0\n");
	assertTrue(output, output.contains("0: USNO-A2.0"));
	for (String id : new String[] {"1050-00000003", "1050-00000005", "1050-00000006"})
	    assertTrue(id, output.contains("entries" + id));
	for (String id : new String[] {"1050-00000001", "1050-00000002", "1050-00000004", "1050-00000007", "1050-00000008"})
	    assertFalse(id, output.contains(id));
	assertTrue(output, output.contains("Detector center: 10:00:00.000, 20:00:00.00"));
	assertEquals(0, exitCode);
    }

    @Test
    public void aCatalogNumberThatIsNotListedPrintsAStackTrace() throws Exception {
	// Catalog number 5 is not listed, yet the run exits with 0.
	run("5\n");
	assertTrue(output, output.contains("IndexOutOfBoundsException"));
	assertFalse(output, output.contains("entries"));
	assertEquals(0, exitCode);
    }
}
