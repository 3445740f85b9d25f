/*
 * Exercises the generated demo component through the stub runtime, each test building its own
 * instances. It calls Test with an explicit output count, an Object[] output array or a List for
 * outputs, builds the component from a directory or from options, and disposes one instance or all
 * of them. It also checks that main prints the sum and survives a bad call, and calls Test through
 * an RMI proxy. TemporaryFolder gives each test fresh directories for extraction.
 */
package Test;

import static org.junit.Assert.*;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.remoting.RemoteProxy;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.rmi.RemoteException;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class demoTest
{
    /**
     * The folder name the archive is extracted into, which the existence checks look for under the
     * chosen directory.
     */
    private static final String sComponentId= "Test_E08D06CDDCF24C34CAE1BCAA965926B6";

    @Rule
    public TemporaryFolder fFolder= new TemporaryFolder();

    @Test
    public void callsTestInItsThreeForms() throws Exception
    {
        demo component= new demo();
        // The first argument is the output count, and inputs 1, 2 and 3 give a one-element result
        // holding 6.0.
        assertEquals(6.0, component.Test(1, 1.0, 2.0, 3.0)[0]);
        Object[] lhs= new Object[1];
        // The lhs array's length sets the output count, and the assertion expects 6.5 even though
        // the last input is passed as the text "3".
        component.Test(lhs, new Object[] {1, 2.5, "3"});
        assertEquals(6.5, lhs[0]);
        List<Object> out= Arrays.asList(new Object[1]);
        // A double[] input gives a vector, [1 2] + 3 + 4 = [8 9], which comes back as a double[].
        component.Test(out, Arrays.asList(new double[] {1, 2}, 3, 4));
        assertArrayEquals(new double[] {8, 9}, (double[]) out.get(0), 0);
        component.dispose();
        // After dispose, every call through this instance fails with MWException.
        assertThrows(MWException.class, () -> component.Test(1, 1, 2, 3));
    }

    @Test
    public void readsTheCtfFromADirectory() throws Exception
    {
        File dir= fFolder.newFolder();
        // The empty directory holds no Test.ctf, so construction fails before any call.
        assertThrows(MWException.class, () -> new demo(dir.getPath()));
        Files.copy(demo.class.getResourceAsStream("Test.ctf"), new File(dir, "Test.ctf").toPath());
        assertEquals(6.0, new demo(dir.getPath()).Test(1, 1, 2, 3)[0]);
        // The archive is expected to be extracted into the same directory, under the component id.
        assertTrue(new File(dir, sComponentId + "/Test.m").exists());
    }

    @Test
    public void optionsWithoutASourceUseTheJarsCtf() throws Exception
    {
        File dir= fFolder.newFolder();
        MWComponentOptions options= new MWComponentOptions(new Object[] {new MWCtfExtractLocation(dir.getPath())});
        assertEquals(6.0, new demo(options).Test(1, 1, 2, 3)[0]);
        // The caller's options keep a null source, so the component must not store its own source
        // in the object it was given.
        assertNull(options.getCtfSource());
        assertTrue(new File(dir, sComponentId + "/Test.m").exists());
    }

    @Test
    public void disposeAllInstancesFreesEveryInstance() throws Exception
    {
        demo first= new demo();
        demo second= new demo();
        demo.disposeAllInstances();
        assertThrows(MWException.class, () -> first.Test(1, 1, 2, 3));
        assertThrows(MWException.class, () -> second.Test(1, 1, 2, 3));
    }

    @Test
    public void mainPrintsTheSumAndCatchesErrors()
    {
        PrintStream out= System.out;
        ByteArrayOutputStream printed= new ByteArrayOutputStream();
        // Standard output is swapped so that what main prints can be compared, and the finally
        // block restores it.
        System.setOut(new PrintStream(printed));
        try {
            demo.main(new String[] {"1", "2", "3"});
            // Four inputs are too many, and the test expects main to swallow the error, so only
            // the first call prints.
            demo.main(new String[] {"1", "2", "3", "4"});
        } finally {
            System.setOut(out);
        }
        assertEquals("ans = 6\n", printed.toString());
    }

    @Test
    public void badCallsFail() throws Exception
    {
        demo component= new demo();
        MWException e= assertThrows(MWException.class, () -> component.Test(1, 1, 2, 3, 4));
        assertTrue(e.getMessage().contains("too many inputs"));
        // An output count of -1 fails in Java when the output array is sized, before Octave runs.
        assertThrows(NegativeArraySizeException.class, () -> component.Test(-1, 1, 2, 3));
    }

    @Test
    public void callsTestOverRmi() throws Exception
    {
        // Binds RMI stubs to the loopback address so the proxy call stays local.
        System.setProperty("java.rmi.server.hostname", "127.0.0.1");
        demoRemote remote= RemoteProxy.newProxyFor(new demo(), demoRemote.class);
        assertEquals(6.0, remote.Test(1, 1.0, 2.0, 3.0)[0]);
        // Disposing through the proxy disposes the wrapped demo, and the later MWException reaches
        // the client wrapped in a RemoteException.
        remote.dispose();
        assertThrows(RemoteException.class, () -> remote.Test(1, 1.0, 2.0, 3.0));
    }
}
