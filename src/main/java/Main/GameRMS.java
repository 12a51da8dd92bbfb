/*
 * Wraps one named MIDP record store that holds single int or UTF string values, one per record,
 * encoded with DataOutputStream and decoded with DataInputStream. OpenRMS only returns the store
 * without keeping it, so callers must assign rs before any other method is used. Failures are
 * printed and turned into defaults: null, false, 0 or an empty string.
 */
package Main;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class GameRMS {
    String name;
    RecordStore rs;

    public GameRMS(String name) {
        this.name = name;
    }

    public RecordStore OpenRMS() {
        try {
            return RecordStore.openRecordStore(name, true);
        } catch (RecordStoreException e) {
            e.printStackTrace();
        }
        return null;
    }

    public void closeRMS() {
        try {
            rs.closeRecordStore();
        } catch (RecordStoreException e) {
            e.printStackTrace();
        }
    }

    public boolean isHaveRMS() {
        try {
            return rs.getNumRecords() > 0;
        } catch (RecordStoreException e) {
            e.printStackTrace();
        }
        return false;
    }

    public void addInt(int value) {
        write(0, value, null);
    }

    public void setInt(int value, int recordId) {
        write(recordId, value, null);
    }

    public int ReadInt(int recordId) {
        try {
            return read(recordId).readInt();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public void addUTF(String s) {
        write(0, 0, s);
    }

    public void setUTFRMS(String s, int recordId) {
        write(recordId, 0, s);
    }

    public String ReadUTF(int recordId) {
        try {
            return read(recordId).readUTF();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Only one value is stored: a null s writes the 4-byte int, otherwise the string in modified
     * UTF with its 2-byte length prefix.
     */
    void write(int recordId, int value, String s) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            if (s == null) {
                dos.writeInt(value);
            } else {
                dos.writeUTF(s);
            }
            byte[] b = baos.toByteArray();
            // Id 0 means append, since RMS record ids start at 1; addRecord picks the next id, 1
            // in a new store.
            if (recordId == 0) {
                rs.addRecord(b, 0, b.length);
            } else {
                rs.setRecord(recordId, b, 0, b.length);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (RecordStoreException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rewrapping RecordStoreException as IOException lets ReadInt and ReadUTF catch every failure
     * in one place and return their defaults.
     */
    DataInputStream read(int recordId) throws IOException {
        try {
            return new DataInputStream(new ByteArrayInputStream(rs.getRecord(recordId)));
        } catch (RecordStoreException e) {
            throw new IOException(e.toString());
        }
    }
}
