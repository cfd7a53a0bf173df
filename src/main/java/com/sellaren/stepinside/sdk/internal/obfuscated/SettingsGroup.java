/*
 * Base for settings containers that find their settings and nested groups by reflecting over the
 * concrete subclass's declared fields. Subgroups are the non-null fields typed as SettingsGroup.
 * The full setting list joins own non-null ConfigParameter fields with each subgroup's full list,
 * recursively, sorted by key, and a key map is built from that list. collectValues merges the
 * pairs from getOwnValues with those of direct subgroups. All three views are computed on first
 * access and cached, so fields assigned later are not reflected in them.
 */
package com.sellaren.stepinside.sdk.internal.obfuscated;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.ranges.RangesKt;
import kotlin.reflect.KProperty;

public abstract class SettingsGroup {
    static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SettingsGroup.class), "subGroups", "getSubGroups()Ljava/util/List;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SettingsGroup.class), "allSettings", "getAllSettings()Ljava/util/List;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SettingsGroup.class), "allSettingsMap", "getAllSettingsMap()Ljava/util/Map;"))};
    /**
     * Each delegate computes on first getValue and caches the result; LazyKt.lazy without a mode
     * synchronizes that computation. The map reads the list and the list reads subgroups, so the
     * first use of the map fills all three.
     */
    private final Lazy allSettings$delegate = LazyKt.lazy((Function0) new AllSettingsInitializer(this));
    private final Lazy allSettingsMap$delegate = LazyKt.lazy((Function0) new AllSettingsMapInitializer(this));
    private final Lazy subGroups$delegate = LazyKt.lazy((Function0) new SubGroupsInitializer(this));

    static final class AllSettingsInitializer extends Lambda<List<? extends ConfigParameter<Object>>> implements Function0<List<? extends ConfigParameter<Object>>> {
        final SettingsGroup group;

        AllSettingsInitializer(SettingsGroup settingsGroup) {
            super(0);
            this.group = settingsGroup;
        }

        @Override
        public final List<ConfigParameter<Object>> invoke() {
            return this.group.findAllSettings();
        }
    }

    static final class AllSettingsMapInitializer extends Lambda<Map<String, ? extends ConfigParameter<Object>>> implements Function0<Map<String, ? extends ConfigParameter<Object>>> {
        final SettingsGroup group;

        AllSettingsMapInitializer(SettingsGroup settingsGroup) {
            super(0);
            this.group = settingsGroup;
        }

        @Override
        public final Map<String, ConfigParameter<Object>> invoke() {
            Iterable<ConfigParameter<Object>> settings = this.group.getAllSettings();
            // The map is sized from the list length with a floor of 16, and insertion follows the
            // key-sorted list. Equal keys collapse to the last one put: an own setting and a
            // subgroup setting both keyed "a" leave only the subgroup one, so the map can be
            // shorter than the list.
            Map linkedHashMap = new LinkedHashMap(RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(settings, 10)), 16));
            for (Object obj : settings) {
                linkedHashMap.put(((ConfigParameter) obj).getKey(), obj);
            }
            return linkedHashMap;
        }
    }

    static final class SubGroupsInitializer extends Lambda<List<? extends SettingsGroup>> implements Function0<List<? extends SettingsGroup>> {
        final SettingsGroup group;

        SubGroupsInitializer(SettingsGroup settingsGroup) {
            super(0);
            this.group = settingsGroup;
        }

        @Override
        public final List<SettingsGroup> invoke() {
            return this.group.findSubGroups();
        }
    }

    /**
     * Holds only directly declared group fields; deeper groups are reached through each subgroup's
     * own views.
     */
    private final List<SettingsGroup> getSubGroups() {
        Lazy lazy = this.subGroups$delegate;
        return (List) lazy.getValue();
    }

    // Values of direct subgroups without a value are skipped; own values must all be set.
    protected final Map<String, String> collectValues(boolean onlyModified) {
        Collection ownValues = getOwnValues(onlyModified);
        Iterable<SettingsGroup> subGroups = getSubGroups();
        Collection subGroupValues = new ArrayList();
        for (SettingsGroup group : subGroups) {
            // Only one level down: the subgroups of a subgroup are not asked for values here.
            CollectionsKt.addAll(subGroupValues, group.getOwnValues(onlyModified));
        }
        Collection presentSubGroupValues = new ArrayList();
        for (Object obj : (List) subGroupValues) {
            if (((Pair) obj).getSecond() != null) {
                presentSubGroupValues.add(obj);
            }
        }
        // Own pairs are put before subgroup pairs, so a subgroup value whose key matches an own
        // key replaces it in the result.
        Iterable<Pair> pairs = CollectionsKt.plus(ownValues, (Iterable) (List) presentSubGroupValues);
        Map linkedHashMap = new LinkedHashMap(RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault((Iterable) pairs, 10)), 16));
        for (Pair pair : pairs) {
            String key = (String) pair.getFirst();
            Object value = pair.getSecond();
            // A null own value ends the build with NullPointerException; subgroup pairs cannot be
            // null here because of the filter above.
            if (value == null) {
                Intrinsics.throwNpe();
            }
            Pair entry = TuplesKt.to(key, value);
            linkedHashMap.put(entry.getFirst(), entry.getSecond());
        }
        return linkedHashMap;
    }

    /**
     * The default ignores onlyModified and returns nothing, so a group that does not override this
     * contributes to collectValues only through its subgroups.
     */
    protected List<Pair<String, String>> getOwnValues(boolean onlyModified) {
        return CollectionsKt.emptyList();
    }

    public final Map<String, ConfigParameter<Object>> getAllSettingsMap() {
        Lazy lazy = this.allSettingsMap$delegate;
        return (Map) lazy.getValue();
    }

    public final List<ConfigParameter<Object>> getAllSettings() {
        Lazy lazy = this.allSettings$delegate;
        return (List) lazy.getValue();
    }

    private final List<ConfigParameter<Object>> findAllSettings() {
        try {
            // Only fields declared on the runtime class itself are seen, private ones included but
            // not those of superclasses; their order is unspecified, which the final sort makes
            // irrelevant.
            Field[] declaredFields = getClass().getDeclaredFields();
            Intrinsics.checkExpressionValueIsNotNull(declaredFields, "javaClass.declaredFields");
            Collection settingFields = new ArrayList();
            for (Field field : declaredFields) {
                Intrinsics.checkExpressionValueIsNotNull(field, "it");
                if (ConfigParameter.class.isAssignableFrom(field.getType())) {
                    settingFields.add(field);
                }
            }
            Iterable<Field> fields = (List) settingFields;
            Collection fieldValues = new ArrayList(CollectionsKt.collectionSizeOrDefault(fields, 10));
            for (Field field : fields) {
                Intrinsics.checkExpressionValueIsNotNull(field, "it");
                field.setAccessible(true);
                fieldValues.add(field.get(this));
            }
            Iterable<Object> values = (List) fieldValues;
            Collection ownSettings = new ArrayList();
            for (Object value : values) {
                // Fields typed as ConfigParameter but still null are dropped, so an unassigned
                // setting is missing from every view.
                if (value instanceof ConfigParameter) {
                    ownSettings.add(value);
                }
            }
            List<ConfigParameter> settings = (List) ownSettings;
            Iterable<SettingsGroup> subGroups = getSubGroups();
            Collection subGroupSettings = new ArrayList();
            for (SettingsGroup group : subGroups) {
                // Recurses through each subgroup's cached list, flattening nesting of any depth;
                // the group graph must be acyclic, since a cycle re-enters the unfinished lazy
                // initializer and the recursion does not end.
                CollectionsKt.addAll(subGroupSettings, (Iterable) group.getAllSettings());
            }
            // Own settings precede subgroup ones before a stable sort by key, so equal keys keep
            // that order: own keys b, a plus subgroup key a give a(own), a(sub), b.
            return CollectionsKt.sortedWith((Iterable) CollectionsKt.plus((Collection) settings, (Iterable) (List) subGroupSettings), (Comparator) new SettingKeyComparator());
        } catch (Throwable thrown) {
            // The original exception reaches whoever first read the lazy property; a failed lazy
            // stays uninitialized and retries on the next read.
            throw sneakyThrow(thrown);
        }
    }

    private final List<SettingsGroup> findSubGroups() {
        try {
            Field[] declaredFields = getClass().getDeclaredFields();
            Intrinsics.checkExpressionValueIsNotNull(declaredFields, "javaClass.declaredFields");
            Collection groupFields = new ArrayList();
            for (Field field : declaredFields) {
                Intrinsics.checkExpressionValueIsNotNull(field, "it");
                if (SettingsGroup.class.isAssignableFrom(field.getType())) {
                    groupFields.add(field);
                }
            }
            Iterable<Field> fields = (List) groupFields;
            Collection fieldValues = new ArrayList(CollectionsKt.collectionSizeOrDefault(fields, 10));
            for (Field field : fields) {
                Intrinsics.checkExpressionValueIsNotNull(field, "it");
                field.setAccessible(true);
                fieldValues.add(field.get(this));
            }
            Iterable<Object> values = (List) fieldValues;
            Collection groups = new ArrayList();
            for (Object value : values) {
                // Null group fields are dropped, so an unassigned subgroup contributes neither
                // settings nor values.
                if (value instanceof SettingsGroup) {
                    groups.add(value);
                }
            }
            return (List) groups;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from reflective field access without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast does no check and the original throwable passes unchanged; the
        // RuntimeException return type lets call sites write throw, though the method never
        // returns.
        throw (T) thrown;
    }
}
