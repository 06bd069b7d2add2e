/*
 * Reads and writes text files under the app's directory path and reads raw app resources, with
 * every public method synchronized on the instance. Writes go through a temporary file that then
 * replaces the target, and reads join lines into one string. A shared cancel flag stops a read
 * loop and is reset when a read finishes, so one cancel affects one read.
 */
package com.drasario.noaaweatherbuoys;

import android.content.res.Resources;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class FileManager {
    /**
     * Set by cancel and checked by the read loops; readResourceFile always clears it when done,
     * readFile clears it only when the file exists.
     */
    private boolean _canceled = false;

    //**********************************************************************************************

    public synchronized void cancel() {
        // Because this method shares the instance lock with the reads, it waits for a running read
        // to finish, and the flag is then seen by the next read.
        _canceled = true;
    }

    //**********************************************************************************************

    public synchronized boolean writeFile(String fileName, String data) {
        // An empty file name returns false without touching the disk.
        boolean result = false;
        if (!fileName.isEmpty()) {
            result = true;
            // Data is written to "<name>_tmp" first, so the target is replaced only after the full
            // write succeeded.
            String tmpPath = Paths.PATH_APP + fileName + "_tmp";
            String path = Paths.PATH_APP + fileName;
            File tmpFile = new File(tmpPath);
            File file = new File(path);
            FileWriter fileWriter;
            try {
                if (!tmpFile.exists()) {
                    tmpFile.createNewFile();
                }
                fileWriter = new FileWriter(tmpFile, false);
                fileWriter.write(data);
                fileWriter.flush();
                fileWriter.close();

                // The old file is removed before renaming, and the result is whatever renameTo
                // reports.
                if (file.exists()) {
                    file.delete();
                }
                result = tmpFile.renameTo(file);
            } catch (IOException e) {
                // Any write error reports false; the temp file can be left behind.
                result = false;
                e.printStackTrace();
            }
        }
        return result;
    }

    //**********************************************************************************************

    /**
     * this is used to read and resource file that resides on the phone (does not need to
     * access the file through android resources
     */
    public synchronized String readFile(String fileName) {
        // A missing file or an empty name gives "".
        String result = "";
        if (!fileName.isEmpty()) {
            File file = new File(Paths.PATH_APP + fileName);
            if (file.exists()) {
                try {
                    String line;
                    BufferedReader br = new BufferedReader(new FileReader(file));
                    while (!_canceled) {
                        line = br.readLine();
                        if (line != null) {
                            // Each line is prefixed with a newline, so lines "a" and "b" give
                            // "\na\nb".
                            result += "\n" + line;
                        } else {
                            break;
                        }
                    }
                    br.close();
                } catch (IOException e) {
                    result = "";
                    e.printStackTrace();
                }
                // Reset here so one cancel does not stop later reads.
                _canceled = false;
            }
        }
        return result;
    }

    //****************************************************************
    //* readResourceFile()
    //****************************************************************
    /**
     * This is used to open a resource file from the app resource folder
     *
     * @param resource   -  the Resources object using this object
     * @param fileRawID  - R.raw.filename
     */
    public synchronized String readResourceFile(Resources resource, int fileRawID) {
        String result = "";
        try {
            InputStream inputStream = resource.openRawResource(fileRawID); // R.raw.filename
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            while (!_canceled) {
                line = bufferedReader.readLine();
                if (line != null) {
                    // Same newline prefix as readFile, so the text starts with "\n" when the
                    // resource has any lines.
                    result += "\n" + line;
                } else {
                    break;
                }
            }
            bufferedReader.close();
        } catch (Exception e) {
            // Errors opening or reading the resource are printed, and the text read so far is
            // kept.
            e.printStackTrace();
        }

        // A canceled read discards its partial text and returns "".
        if (_canceled) {
            result = "";
        }
        _canceled = false;
        return result;
    }

    //**********************************************************************************************

    public synchronized boolean fileExists(String fileName) {
        boolean result = false;
        if (!fileName.isEmpty()) {
            File file = new File(Paths.PATH_APP + fileName);
            result = file.exists();
        }
        return result;
    }

    //**********************************************************************************************

    public synchronized void deleteFile(String fileName) {
        // The path is rebuilt after the existence check; a missing file or empty name does
        // nothing.
        if (fileExists(fileName)) {
            File file = new File(Paths.PATH_APP + fileName);
            file.delete();
        }
    }
}
