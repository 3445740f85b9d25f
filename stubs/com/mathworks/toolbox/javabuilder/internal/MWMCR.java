// Stand-in for the MCR's Java library.
package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * An MCR instance: it extracts the component's CTF archive and runs each call of a MATLAB function
 * in GNU Octave's octave-cli, with the extracted folder on Octave's path.
 */
public class MWMCR
{
    private final File fDir;
    private boolean fDisposed;

    private MWMCR(File dir)
    {
        fDir= dir;
    }

    /** Extracts componentName.ctf into componentId under the extraction directory or the cache. */
    public static MWMCR newInstance(MWComponentOptions options, Class<?> cls, String componentName,
                                    String componentId, int[] version) throws MWException
    {
        String location= options.getExtractLocation().getPath();
        if (null == location) {
            location= System.getProperty("user.home") + "/.mcrCache" + version[0] + "." + version[1];
        }
        File dir= new File(location, componentId);
        String name= componentName + ".ctf";
        int entries= 0;
        try (InputStream in= options.getCtfSource().open(name)) {
            if (null == in) {
                throw new MWException("No CTF archive " + name);
            }
            ZipInputStream zip= new ZipInputStream(in);
            for (ZipEntry entry; null != (entry= zip.getNextEntry()); entries++) {
                File file= new File(dir, entry.getName());
                file.getParentFile().mkdirs();
                if (!entry.isDirectory()) {
                    Files.copy(zip, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            }
        } catch (IOException e) {
            throw new MWException("Cannot extract the CTF archive " + name + ": " + e);
        }
        if (0 == entries) {
            throw new MWException("Broken CTF archive " + name);
        }
        return new MWMCR(dir);
    }

    /** Calls the function with nargout lhs.size() and sets the outputs into lhs. */
    public void invoke(List lhs, List rhs, MWFunctionSignature signature) throws MWException
    {
        int nargout= lhs.size();
        String[] lines= octave((0 == nargout ? "" : "[o{1:" + nargout + "}]= ") + call(signature, rhs)
            + "; for k= 1:" + nargout + ", x= o{k}; if ischar(x), printf('S%s\\n', x);"
            + " elseif isscalar(x), printf('D%.17g\\n', x); else printf('V%s\\n', sprintf(' %.17g', x)); end, end")
            .split("\n");
        for (int k= 0; k < nargout; k++) {
            String line= lines[lines.length - nargout + k];
            String value= line.substring(1);
            if ('S' == line.charAt(0)) {
                lhs.set(k, value);
            } else if ('D' == line.charAt(0)) {
                lhs.set(k, number(value));
            } else {
                lhs.set(k, new Scanner(value).tokens().mapToDouble(MWMCR::number).toArray());
            }
        }
    }

    /** Calls the function with each argument as text and no outputs, and prints what Octave shows. */
    public void runMain(MWFunctionSignature signature, String[] args) throws MWException
    {
        System.out.print(octave(call(signature, Arrays.asList(args))));
    }

    public static List getRhsCompat(Object[] rhs, MWFunctionSignature signature)
    {
        return Arrays.asList(rhs);
    }

    /**
     * Only sets a flag that makes later calls throw, whereas disposing a real MCR instance
     * releases its runtime.
     */
    public void dispose()
    {
        fDisposed= true;
    }

    private static double number(String text)
    {
        return Double.parseDouble(text.replace("Inf", "Infinity"));
    }

    /** An input as an Octave expression: a Number, a String or a double[]. */
    private static String literal(Object value) throws MWException
    {
        if (value instanceof String) {
            return "'" + ((String) value).replace("'", "''") + "'";
        }
        if (value instanceof Number) {
            return String.valueOf(((Number) value).doubleValue()).replace("Infinity", "Inf");
        }
        if (value instanceof double[]) {
            return Arrays.toString((double[]) value).replace("Infinity", "Inf");
        }
        // Inputs other than a Number, String or double[] fail here, whereas the real MCR also
        // converts other types such as MWArray.
        throw new MWException("Unsupported input: " + value);
    }

    private static String call(MWFunctionSignature signature, List rhs) throws MWException
    {
        StringBuilder call= new StringBuilder(signature.fName).append('(');
        for (int i= 0; i < rhs.size(); i++) {
            call.append(0 == i ? "" : ", ").append(literal(rhs.get(i)));
        }
        return call.append(')').toString();
    }

    /** Runs the statement in Octave and returns what it printed; an Octave error becomes an MWException. */
    private String octave(String statement) throws MWException
    {
        if (fDisposed) {
            throw new MWException("The MCR instance has been disposed");
        }
        try {
            Process process= new ProcessBuilder("octave-cli", "--norc", "--quiet", "--no-history", "--eval",
                "addpath(" + literal(fDir.getPath()) + "); " + statement).redirectErrorStream(true).start();
            String out= new String(process.getInputStream().readAllBytes());
            if (0 != process.waitFor()) {
                throw new MWException(out.trim());
            }
            return out;
        } catch (IOException | InterruptedException e) {
            throw new MWException("Cannot run octave-cli: " + e);
        }
    }
}
