/*
 * Persists a download's resume state in a binary file: magic, version, four longs, an optional
 * URL, an optional signature, then a counted list of start/end pairs. create writes a fresh state
 * at once. load parses an existing file and returns null on a bad header or short read. Both keep
 * a RandomAccessFile open, which save rewrites whole and close releases. Callers change the
 * package-private fields, may call validate or importLegacy, then save.
 */
package cn.uc.downloadlib.logic;

import cn.uc.downloadlib.parameter.FileSignature;
import cn.uc.downloadlib.util.Logger;
import cn.uc.downloadlib.util.NetUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

/**
 * The ".dat" file beside a download, which lets a stopped download go on: the file length, the
 * written ranges, the hand-out position, the time spent and the expected signature. It is open
 * from create/load until close; save rewrites it.
 */
final class ConfigFile {

    /**
     * read rejects any file whose first two ints differ from these, so load returns null for
     * foreign or other-version files.
     */
    private static final int MAGIC = 0x55434446;
    private static final int VERSION = 1;

    private final String path;
    /**
     * Null after close, which turns later save calls into no-ops.
     */
    private RandomAccessFile file;

    long fileLength;
    long position;
    long totalDuration;
    long createTime;
    String url;
    FileSignature signature;
    List<Segment> segments = new ArrayList<>();

    private ConfigFile(String path) {
        this.path = path;
    }

    static ConfigFile create(String path) {
        ConfigFile config = new ConfigFile(path);
        config.createTime = System.currentTimeMillis();
        try {
            // Mode "rw" opens an existing file too; the save right after overwrites it and
            // truncates it to the fresh state's length.
            config.file = new RandomAccessFile(path, "rw");
            config.save();
            return config;
        } catch (IOException e) {
            Logger.error("ConfigFile.create %s: %s", path, e);
            return null;
        }
    }

    /**
     * The saved state, or null when the file cannot be read as one.
     */
    static ConfigFile load(String path) {
        ConfigFile config = new ConfigFile(path);
        // Parsing uses its own stream before the read-write handle is opened, so an unreadable
        // file never gets a handle.
        if (!config.read(path)) {
            return null;
        }
        try {
            config.file = new RandomAccessFile(path, "rw");
            return config;
        } catch (IOException e) {
            return null;
        }
    }

    private boolean read(String from) {
        DataInputStream in = null;
        try {
            in = new DataInputStream(new FileInputStream(from));
            if (in.readInt() != MAGIC || in.readInt() != VERSION) {
                return false;
            }
            fileLength = in.readLong();
            position = in.readLong();
            totalDuration = in.readLong();
            createTime = in.readLong();
            // Each optional string is preceded by a presence flag, matching the order save writes.
            url = in.readBoolean() ? in.readUTF() : null;
            if (in.readBoolean()) {
                signature = new FileSignature();
                signature.fileSize = in.readLong();
                signature.hashSize = in.readInt();
                signature.headMd5 = in.readBoolean() ? in.readUTF() : null;
                signature.tailCrc = in.readBoolean() ? in.readUTF() : null;
                signature.packageId = in.readLong();
                signature.downloadId = in.readLong();
                signature.contentType = in.readInt();
            }
            int count = in.readInt();
            segments = new ArrayList<>(count);
            for (int i = 0; i < count; i++) {
                // A truncated list ends in EOFException, an IOException, so read reports false
                // rather than a partial state.
                segments.add(new Segment(in.readLong(), in.readLong()));
            }
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            NetUtils.closeQuietly(in);
        }
    }

    /**
     * Takes over the state an older engine saved under legacyPath (same layout), then deletes it.
     */
    boolean importLegacy(String legacyPath) {
        File legacy = new File(legacyPath);
        if (!legacy.isFile()) {
            return false;
        }
        // Parsed into a separate object so a failed read leaves this state as it was.
        ConfigFile legacyState = new ConfigFile(path);
        boolean imported = legacyState.read(legacyPath);
        // The legacy file is deleted whether or not it parsed.
        legacy.delete();
        if (imported) {
            fileLength = legacyState.fileLength;
            position = legacyState.position;
            totalDuration = legacyState.totalDuration;
            createTime = legacyState.createTime;
            url = legacyState.url;
            signature = legacyState.signature;
            segments = legacyState.segments;
            validate();
            save();
        }
        return imported;
    }

    /**
     * Drops what cannot be right: ranges outside the file, a position past its end.
     */
    void validate() {
        // A non-positive length makes every range meaningless, so the whole state is cleared.
        if (fileLength <= 0) {
            reset();
            return;
        }
        List<Segment> valid = new ArrayList<>();
        for (Segment segment : segments) {
            // With fileLength 1000, start 0 end 400 stays, while start 900 end 1200 and start 500
            // end 500 are dropped.
            if (segment.start >= 0 && segment.start < segment.end && segment.end <= fileLength) {
                valid.add(segment);
            }
        }
        segments = valid;
        // Clamps into 0..fileLength, e.g. 1500 becomes 1000 and -5 becomes 0.
        position = Math.max(0, Math.min(position, fileLength));
    }

    void reset() {
        // url and createTime survive a reset.
        fileLength = 0;
        position = 0;
        totalDuration = 0;
        signature = null;
        segments.clear();
    }

    void save() {
        if (file == null) {
            return;
        }
        try {
            // The record is built in memory first so the file gets one write from offset 0.
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeInt(MAGIC);
            out.writeInt(VERSION);
            out.writeLong(fileLength);
            out.writeLong(position);
            out.writeLong(totalDuration);
            out.writeLong(createTime);
            out.writeBoolean(url != null);
            if (url != null) {
                // writeUTF throws for strings longer than 65535 encoded bytes; that IOException is
                // logged and the file is left unwritten.
                out.writeUTF(url);
            }
            out.writeBoolean(signature != null);
            if (signature != null) {
                out.writeLong(signature.fileSize);
                out.writeInt(signature.hashSize);
                out.writeBoolean(signature.headMd5 != null);
                if (signature.headMd5 != null) {
                    out.writeUTF(signature.headMd5);
                }
                out.writeBoolean(signature.tailCrc != null);
                if (signature.tailCrc != null) {
                    out.writeUTF(signature.tailCrc);
                }
                out.writeLong(signature.packageId);
                out.writeLong(signature.downloadId);
                out.writeInt(signature.contentType);
            }
            out.writeInt(segments.size());
            for (Segment segment : segments) {
                out.writeLong(segment.start);
                out.writeLong(segment.end);
            }
            file.seek(0);
            file.write(bytes.toByteArray());
            // Truncates leftovers of a longer earlier record, e.g. 200 old bytes and 150 new ones
            // drop the last 50.
            file.setLength(bytes.size());
        } catch (IOException e) {
            Logger.error("ConfigFile.save %s: %s", path, e);
        }
    }

    void close() {
        NetUtils.closeQuietly(file);
        file = null;
    }

    @Override
    public String toString() {
        return "ConfigFile{" + path + ", length=" + fileLength + ", position=" + position + ", segments=" + segments
                + ", duration=" + totalDuration + "}";
    }
}
