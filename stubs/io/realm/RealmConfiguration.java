/* Stand-in for Realm Java's RealmConfiguration: file, schema version, migration and model classes. */
package io.realm;

import io.realm.annotations.RealmModule;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class RealmConfiguration {
    private final File realmDirectory;
    private final String realmFileName;
    private final long schemaVersion;
    private final RealmMigration migration;
    private final Set<Class<?>> schemaClasses;

    RealmConfiguration(Builder builder) {
        realmDirectory = builder.directory;
        realmFileName = builder.fileName;
        schemaVersion = builder.schemaVersion;
        migration = builder.migration;
        schemaClasses = Collections.unmodifiableSet(builder.classes);
    }

    public File getRealmDirectory() {
        return realmDirectory;
    }

    public String getRealmFileName() {
        return realmFileName;
    }

    public String getPath() {
        return new File(realmDirectory, realmFileName).getAbsolutePath();
    }

    public long getSchemaVersion() {
        return schemaVersion;
    }

    public RealmMigration getMigration() {
        return migration;
    }

    /** The model classes named by the configuration's modules. */
    Set<Class<?>> getRealmObjectClasses() {
        return schemaClasses;
    }

    public static class Builder {
        private File directory;
        private String fileName = "default.realm";
        private long schemaVersion;
        private RealmMigration migration;
        private final Set<Class<?>> classes = new LinkedHashSet<>();

        public Builder() {
            if (BaseRealm.applicationContext == null) {
                throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
            }
            directory = BaseRealm.applicationContext.getFilesDir();
        }

        public Builder name(String filename) {
            // Realm throws IllegalArgumentException for a null or empty name; this stub keeps any
            // value.
            fileName = filename;
            return this;
        }

        public Builder directory(File directory) {
            // Realm rejects a null directory; this stub stores it unchecked.
            this.directory = directory;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            // A negative version is kept here, where Realm throws IllegalArgumentException.
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            // Realm rejects a null migration; this stub stores null.
            this.migration = migration;
            return this;
        }

        /** Replaces the modules set so far. */
        public Builder modules(Object baseModule, Object... additionalModules) {
            classes.clear();
            addModule(baseModule);
            for (Object module : additionalModules) {
                addModule(module);
            }
            return this;
        }

        private void addModule(Object module) {
            RealmModule definition = module.getClass().getAnnotation(RealmModule.class);
            if (definition == null) {
                throw new IllegalArgumentException(module.getClass().getCanonicalName() + " is not a RealmModule.");
            }
            classes.addAll(Arrays.asList(definition.classes()));
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
