/*
 * Maps the DeviceActivityBasicData model onto one Realm table row. Each realmGet$/realmSet$ pair
 * reads or writes a single column through the row held in proxyState, using column indexes from
 * DeviceActivityBasicDataColumnInfo. Static helpers declare the expected schema, with startDate as
 * the indexed string primary key. They move data into the table from JSON objects, JSON streams,
 * unmanaged objects (copy, copyOrUpdate, update) or direct native inserts (insert,
 * insertOrUpdate), and back out through createDetachedCopy. A managed proxy is only built while
 * BaseRealm.objectContext holds a realm, row and column info for the current thread; callers set
 * that context before construction and clear it in a finally block.
 */
package io.realm;

import ae.welrivel.cycling.DeviceActivity.model.DeviceActivityBasicData;

import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends the model class, so code typed against DeviceActivityBasicData can hold this proxy
 * without knowing it is managed. Every accessor is overridden to go to the table row, so a managed
 * instance never reads the inherited model state. Setters called during construction follow
 * different rules from later calls, depending on the default-value flag and the excluded field
 * names.
 */
@SuppressWarnings("all")
public class DeviceActivityBasicDataRealmProxy extends DeviceActivityBasicData
    implements RealmObjectProxy,
    DeviceActivityBasicDataRealmProxyInterface {

  /**
   * Built once during class initialization. Static initializers run in source order, so this runs
   * before the FIELD_NAMES block; that is harmless because the builder does not read FIELD_NAMES.
   * getExpectedObjectSchemaInfo hands out this same instance on every call.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  /**
   * Property names in the same order the schema builder adds them, wrapped as unmodifiable so
   * callers of getFieldNames cannot alter it. Adding a property means updating this list,
   * createExpectedObjectSchemaInfo, the column info class and every copy, insert and JSON helper
   * together.
   */
  private static final List<String> FIELD_NAMES;
  static {
    List<String> fieldNames = new ArrayList<String>();
    fieldNames.add("userId");
    fieldNames.add("title");
    fieldNames.add("description");
    fieldNames.add("startDate");
    fieldNames.add("timeTaken");
    fieldNames.add("activityDistance");
    fieldNames.add("activityMaxSpeed");
    fieldNames.add("activityAvgSpeed");
    fieldNames.add("activityPower");
    fieldNames.add("activityCadence");
    fieldNames.add("activityElevation");
    fieldNames.add("isManual");
    fieldNames.add("imageList");
    fieldNames.add("ActivityId");
    fieldNames.add("IsLive");
    fieldNames.add("IsFirst");
    fieldNames.add("IsLast");
    fieldNames.add("ActivityStartDate");
    fieldNames.add("ElevationList");
    fieldNames.add("SpeedList");
    fieldNames.add("ActivityCalorie");
    fieldNames.add("LocationCoordinateList");
    FIELD_NAMES = Collections.unmodifiableList(fieldNames);
  }

  /**
   * Column indexes for the Realm this proxy belongs to. They are taken from the thread-local
   * object context in realm$injectObjectContext rather than looked up per call, so every accessor
   * indexes the row directly.
   */
  private DeviceActivityBasicDataColumnInfo columnInfo;
  /**
   * Holds the realm, row, default-value flag and excluded field names. It stays null until
   * realm$injectObjectContext runs, and that method uses the null check as its only guard against
   * filling it twice.
   */
  private ProxyState<DeviceActivityBasicData> proxyState;
  /**
   * Lazily created wrappers around the row's native value lists. They are cached so repeated
   * getter calls return the same RealmList instance; nothing in this class resets them, so they
   * stay bound to the row they were first read from.
   */
  private RealmList<String> imageListRealmList;
  private RealmList<Double> ElevationListRealmList;
  private RealmList<Double> SpeedListRealmList;

  /**
   * Package-private, and in this class it is only invoked between objectContext.set and
   * objectContext.clear. proxyState must already be filled in by realm$injectObjectContext when
   * this line runs. Marking construction finished switches every setter from construction mode to
   * normal row writes.
   */
  DeviceActivityBasicDataRealmProxy() {
    proxyState.setConstructionFinished();
  }

  /**
   * Copies the thread-local context into this instance once; the early return keeps a second call
   * from replacing the state of a proxy already bound to a row. The context is only meaningful
   * between objectContext.set and objectContext.clear, which is why createOrUpdateUsingJsonObject
   * and copyOrUpdate construct the proxy inside that window.
   */
  @Override
  public void realm$injectObjectContext() {
    if (this.proxyState != null) {
      return;
    }
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    // The cast holds because the context is filled with the column info that the Realm schema
    // returns for DeviceActivityBasicData, as the set calls in this class show.
    this.columnInfo = (DeviceActivityBasicDataColumnInfo) context.getColumnInfo();
    this.proxyState = new ProxyState<DeviceActivityBasicData>(this);
    proxyState.setRealm$realm(context.getRealm());
    proxyState.setRow$realm(context.getRow());
    // Decides whether setter calls made during construction may write values. It is false when an
    // existing row is wrapped in createOrUpdateUsingJsonObject and copyOrUpdate, so such calls
    // cannot overwrite stored data.
    proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
    // Names of list fields whose construction-time setter must leave the list alone, because the
    // caller fills those lists itself afterwards.
    proxyState.setExcludeFields$realm(context.getExcludeFields());
  }

  /**
   * Validates the Realm before reading, then reads straight from the row, so the value reflects
   * the current row contents rather than anything stored in the Java object. A null cell comes
   * back as null because the column is not required.
   */
  @Override
  public String realmGet$userId() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.userIdIndex);
  }

  /**
   * Works in two modes. While the proxy is under construction, the call is dropped if defaults are
   * not accepted; otherwise the value goes through the table with the trailing true flag marking
   * it as a default value. After construction the Realm is validated and the row is written
   * directly. In both modes null is stored as a null cell, which the schema allows for userId.
   */
  @Override
  public void realmSet$userId(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      // During construction the write goes through the Table with an explicit row index instead of
      // through the Row setters used after construction.
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.userIdIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.userIdIndex, row.getIndex(), value, true);
      }
      return;
    }
    // Must come before the write: a closed or otherwise unusable Realm is reported here instead of
    // reaching the native row.
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.userIdIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.userIdIndex, value);
    }
  }

  /**
   * Reads the nullable title column directly from the row after the validity check; nothing is
   * cached on the proxy.
   */
  @Override
  public String realmGet$title() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.titleIndex);
  }

  /**
   * Same two-mode write as realmSet$userId, targeting the title column; null is stored as a null
   * cell because the schema does not mark title as required.
   */
  @Override
  public void realmSet$title(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.titleIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.titleIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.titleIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.titleIndex, value);
    }
  }

  /**
   * Reads the nullable description column; like the other string getters, a missing value is
   * returned as null rather than an empty string.
   */
  @Override
  public String realmGet$description() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.descriptionIndex);
  }

  /**
   * Construction-time calls write only when defaults are accepted; later calls validate the Realm
   * and write description or a null cell.
   */
  @Override
  public void realmSet$description(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.descriptionIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.descriptionIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.descriptionIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.descriptionIndex, value);
    }
  }

  /**
   * Reads the primary key column. It can be null because the schema does not mark startDate as
   * required, and a null key is matched with findFirstNull in the lookup helpers.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$startDate() {
    proxyState.getRealm$realm().checkIfValid();
    return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.startDateIndex);
  }

  /**
   * The primary key is fixed when the row is created through createObjectInternal or
   * createRowWithPrimaryKey. So a construction-time call is ignored whatever the default-value
   * flag says, and any later call throws after the validity check. This is why copy and update
   * never call this setter on a proxy.
   */
  @Override
  public void realmSet$startDate(String value) {
    if (proxyState.isUnderConstruction()) {
      // default value of the primary key field.
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    throw new RealmException("Primary key field 'startDate' cannot be changed after object was created.");
  }

  /**
   * timeTaken is the one column the schema marks as required, so there is no null branch and the
   * cast only restates the primitive long.
   */
  @Override
  public long realmGet$timeTaken() {
    proxyState.getRealm$realm().checkIfValid();
    return (long) proxyState.getRow$realm().getLong(columnInfo.timeTakenIndex);
  }

  /**
   * No null branch because the parameter is a primitive; the JSON helpers reject a JSON null for
   * this field before they get here.
   */
  @Override
  public void realmSet$timeTaken(long value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.timeTakenIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.timeTakenIndex, value);
  }

  /**
   * activityDistance is a string column, so no numeric conversion happens on the way in or out;
   * the getter returns exactly the text that was stored.
   */
  @Override
  public String realmGet$activityDistance() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.activityDistanceIndex);
  }

  /**
   * Same two-mode write as the other nullable strings, targeting activityDistance.
   */
  @Override
  public void realmSet$activityDistance(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.activityDistanceIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.activityDistanceIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.activityDistanceIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.activityDistanceIndex, value);
    }
  }

  /**
   * Maximum speed is stored as text like the other activity figures; the getter returns it
   * unchanged or null.
   */
  @Override
  public String realmGet$activityMaxSpeed() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.activityMaxSpeedIndex);
  }

  /**
   * Writes activityMaxSpeed through the table while under construction when defaults are accepted,
   * otherwise through the row after validation.
   */
  @Override
  public void realmSet$activityMaxSpeed(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.activityMaxSpeedIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.activityMaxSpeedIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.activityMaxSpeedIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.activityMaxSpeedIndex, value);
    }
  }

  /**
   * Average speed is another nullable string column read directly from the row.
   */
  @Override
  public String realmGet$activityAvgSpeed() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.activityAvgSpeedIndex);
  }

  /**
   * Two-mode write for activityAvgSpeed; null clears the cell.
   */
  @Override
  public void realmSet$activityAvgSpeed(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.activityAvgSpeedIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.activityAvgSpeedIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.activityAvgSpeedIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.activityAvgSpeedIndex, value);
    }
  }

  /**
   * Power is kept as a nullable string, not a number.
   */
  @Override
  public String realmGet$activityPower() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.activityPowerIndex);
  }

  /**
   * Two-mode write for activityPower; the construction branch marks the value as a default.
   */
  @Override
  public void realmSet$activityPower(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.activityPowerIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.activityPowerIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.activityPowerIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.activityPowerIndex, value);
    }
  }

  /**
   * Cadence is read as a nullable string from its column index.
   */
  @Override
  public String realmGet$activityCadence() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.activityCadenceIndex);
  }

  /**
   * Two-mode write for activityCadence.
   */
  @Override
  public void realmSet$activityCadence(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.activityCadenceIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.activityCadenceIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.activityCadenceIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.activityCadenceIndex, value);
    }
  }

  /**
   * Elevation here is a single string column, separate from the ElevationList value list.
   */
  @Override
  public String realmGet$activityElevation() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.activityElevationIndex);
  }

  /**
   * Two-mode write for activityElevation; null is stored as a null cell.
   */
  @Override
  public void realmSet$activityElevation(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.activityElevationIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.activityElevationIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.activityElevationIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.activityElevationIndex, value);
    }
  }

  /**
   * isManual is declared as a string column in the schema, not a boolean, so it can hold any text
   * or null.
   */
  @Override
  public String realmGet$isManual() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.isManualIndex);
  }

  /**
   * Two-mode write for isManual using setString, matching its STRING schema type.
   */
  @Override
  public void realmSet$isManual(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.isManualIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.isManualIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.isManualIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.isManualIndex, value);
    }
  }

  /**
   * On first call wraps the row's native string list in a RealmList and keeps it in
   * imageListRealmList; later calls return that same wrapper. The wrapper is backed by the row, so
   * changes made through it go to the stored list.
   */
  @Override
  public RealmList<String> realmGet$imageList() {
    proxyState.getRealm$realm().checkIfValid();
    // use the cached value if available
    if (imageListRealmList != null) {
      return imageListRealmList;
    } else {
      // The field type passed here must match STRING_LIST as declared in the schema for imageList.
      OsList osList = proxyState.getRow$realm().getValueList(columnInfo.imageListIndex, RealmFieldType.STRING_LIST);
      imageListRealmList = new RealmList<java.lang.String>(java.lang.String.class, osList, proxyState.getRealm$realm());
      return imageListRealmList;
    }
  }

  /**
   * Replaces the whole list. During construction it returns early when defaults are refused or
   * when the caller put imageList in excludeFields. Otherwise it clears the native list and
   * appends each element, keeping null elements as nulls. There is no separate construction-time
   * write path: both modes share the code below once the checks pass.
   */
  @Override
  public void realmSet$imageList(RealmList<String> value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      if (proxyState.getExcludeFields$realm().contains("imageList")) {
        return;
      }
    }
    proxyState.getRealm$realm().checkIfValid();
    OsList osList = proxyState.getRow$realm().getValueList(columnInfo.imageListIndex, RealmFieldType.STRING_LIST);
    // Clearing first makes this a replacement; without it, setting a list twice would append the
    // second list's elements after the first's.
    osList.removeAll();
    // A null argument leaves the stored list empty, so null and an empty list end up stored the
    // same way.
    if (value == null) {
      return;
    }
    for (String item : value) {
      if (item == null) {
        osList.addNull();
      } else {
        osList.addString(item);
      }
    }
  }

  @Override
  public String realmGet$ActivityId() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.ActivityIdIndex);
  }

  @Override
  public void realmSet$ActivityId(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.ActivityIdIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.ActivityIdIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.ActivityIdIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.ActivityIdIndex, value);
    }
  }

  /**
   * Nullable Boolean: the explicit isNull check is needed because getBoolean returns a primitive
   * and cannot express a missing value, so null means the cell holds no value.
   */
  @Override
  public Boolean realmGet$IsLive() {
    proxyState.getRealm$realm().checkIfValid();
    if (proxyState.getRow$realm().isNull(columnInfo.IsLiveIndex)) {
      return null;
    }
    return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.IsLiveIndex);
  }

  /**
   * The Boolean is unboxed only on the non-null branch, so null never reaches setBoolean; it is
   * written as a null cell instead.
   */
  @Override
  public void realmSet$IsLive(Boolean value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.IsLiveIndex, row.getIndex(), true);
      } else {
        row.getTable().setBoolean(columnInfo.IsLiveIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.IsLiveIndex);
    } else {
      proxyState.getRow$realm().setBoolean(columnInfo.IsLiveIndex, value);
    }
  }

  /**
   * Same null-aware read as realmGet$IsLive, for the IsFirst column.
   */
  @Override
  public Boolean realmGet$IsFirst() {
    proxyState.getRealm$realm().checkIfValid();
    if (proxyState.getRow$realm().isNull(columnInfo.IsFirstIndex)) {
      return null;
    }
    return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.IsFirstIndex);
  }

  /**
   * Same null-aware two-mode write as realmSet$IsLive, for the IsFirst column.
   */
  @Override
  public void realmSet$IsFirst(Boolean value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.IsFirstIndex, row.getIndex(), true);
      } else {
        row.getTable().setBoolean(columnInfo.IsFirstIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.IsFirstIndex);
    } else {
      proxyState.getRow$realm().setBoolean(columnInfo.IsFirstIndex, value);
    }
  }

  /**
   * Returns null for an empty IsLast cell, otherwise the stored boolean boxed to Boolean.
   */
  @Override
  public Boolean realmGet$IsLast() {
    proxyState.getRealm$realm().checkIfValid();
    if (proxyState.getRow$realm().isNull(columnInfo.IsLastIndex)) {
      return null;
    }
    return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.IsLastIndex);
  }

  /**
   * Writes IsLast; a null argument clears the cell rather than storing false.
   */
  @Override
  public void realmSet$IsLast(Boolean value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.IsLastIndex, row.getIndex(), true);
      } else {
        row.getTable().setBoolean(columnInfo.IsLastIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.IsLastIndex);
    } else {
      proxyState.getRow$realm().setBoolean(columnInfo.IsLastIndex, value);
    }
  }

  /**
   * ActivityStartDate is an ordinary nullable string column, separate from the startDate primary
   * key, so it can be changed freely.
   */
  @Override
  public String realmGet$ActivityStartDate() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.ActivityStartDateIndex);
  }

  /**
   * Unlike realmSet$startDate this setter writes normally after construction, because
   * ActivityStartDate is not the primary key.
   */
  @Override
  public void realmSet$ActivityStartDate(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.ActivityStartDateIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.ActivityStartDateIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.ActivityStartDateIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.ActivityStartDateIndex, value);
    }
  }

  /**
   * Caches a wrapper around the row's double list on first use, exactly as the imageList getter
   * does with strings.
   */
  @Override
  public RealmList<Double> realmGet$ElevationList() {
    proxyState.getRealm$realm().checkIfValid();
    // use the cached value if available
    if (ElevationListRealmList != null) {
      return ElevationListRealmList;
    } else {
      OsList osList = proxyState.getRow$realm().getValueList(columnInfo.ElevationListIndex, RealmFieldType.DOUBLE_LIST);
      ElevationListRealmList = new RealmList<java.lang.Double>(java.lang.Double.class, osList, proxyState.getRealm$realm());
      return ElevationListRealmList;
    }
  }

  /**
   * The excludeFields check uses the literal name ElevationList, which must match the string added
   * in createOrUpdateUsingJsonObject or the construction-time call would not be skipped.
   */
  @Override
  public void realmSet$ElevationList(RealmList<Double> value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      if (proxyState.getExcludeFields$realm().contains("ElevationList")) {
        return;
      }
    }
    proxyState.getRealm$realm().checkIfValid();
    // The requested type must be DOUBLE_LIST to match the schema entry for ElevationList.
    OsList osList = proxyState.getRow$realm().getValueList(columnInfo.ElevationListIndex, RealmFieldType.DOUBLE_LIST);
    osList.removeAll();
    if (value == null) {
      return;
    }
    // Each Double is added as a double or as null, so gaps in the series survive storage.
    for (Double item : value) {
      if (item == null) {
        osList.addNull();
      } else {
        osList.addDouble(item);
      }
    }
  }

  /**
   * Same cached wrapper pattern for SpeedList, a nullable double list.
   */
  @Override
  public RealmList<Double> realmGet$SpeedList() {
    proxyState.getRealm$realm().checkIfValid();
    // use the cached value if available
    if (SpeedListRealmList != null) {
      return SpeedListRealmList;
    } else {
      OsList osList = proxyState.getRow$realm().getValueList(columnInfo.SpeedListIndex, RealmFieldType.DOUBLE_LIST);
      SpeedListRealmList = new RealmList<java.lang.Double>(java.lang.Double.class, osList, proxyState.getRealm$realm());
      return SpeedListRealmList;
    }
  }

  /**
   * Replaces the stored speed list; a null argument clears it and leaves it empty.
   */
  @Override
  public void realmSet$SpeedList(RealmList<Double> value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      if (proxyState.getExcludeFields$realm().contains("SpeedList")) {
        return;
      }
    }
    proxyState.getRealm$realm().checkIfValid();
    OsList osList = proxyState.getRow$realm().getValueList(columnInfo.SpeedListIndex, RealmFieldType.DOUBLE_LIST);
    osList.removeAll();
    if (value == null) {
      return;
    }
    for (Double item : value) {
      if (item == null) {
        osList.addNull();
      } else {
        osList.addDouble(item);
      }
    }
  }

  /**
   * Nullable double: isNull is checked first because getDouble returns a primitive and cannot
   * express an empty cell.
   */
  @Override
  public Double realmGet$ActivityCalorie() {
    proxyState.getRealm$realm().checkIfValid();
    if (proxyState.getRow$realm().isNull(columnInfo.ActivityCalorieIndex)) {
      return null;
    }
    return (double) proxyState.getRow$realm().getDouble(columnInfo.ActivityCalorieIndex);
  }

  /**
   * Writes ActivityCalorie; a null argument becomes a null cell, and a non-null one is unboxed for
   * setDouble.
   */
  @Override
  public void realmSet$ActivityCalorie(Double value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.ActivityCalorieIndex, row.getIndex(), true);
      } else {
        row.getTable().setDouble(columnInfo.ActivityCalorieIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.ActivityCalorieIndex);
    } else {
      proxyState.getRow$realm().setDouble(columnInfo.ActivityCalorieIndex, value);
    }
  }

  /**
   * This is a single string column, not a value list; the schema adds it with addPersistedProperty
   * as STRING.
   */
  @Override
  public String realmGet$LocationCoordinateList() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.LocationCoordinateListIndex);
  }

  /**
   * Two-mode write of the whole LocationCoordinateList text as one string value.
   */
  @Override
  public void realmSet$LocationCoordinateList(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.LocationCoordinateListIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.LocationCoordinateListIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.LocationCoordinateListIndex);
    } else {
      proxyState.getRow$realm().setString(columnInfo.LocationCoordinateListIndex, value);
    }
  }

  /**
   * Describes the table this proxy expects. The builder is sized for 22 persisted properties and
   * no computed ones, matching the 22 names in FIELD_NAMES. The three flags of each
   * addPersistedProperty call are primary key, indexed and required: startDate is the only primary
   * key and is indexed, timeTaken is the only required column, and the rest may hold null. Value
   * lists take one required flag, here false, so their elements may be null.
   */
  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("DeviceActivityBasicData", 22, 0);
    builder.addPersistedProperty("userId", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("title", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("description", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("startDate", RealmFieldType.STRING, true, true, false);
    builder.addPersistedProperty("timeTaken", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("activityDistance", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("activityMaxSpeed", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("activityAvgSpeed", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("activityPower", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("activityCadence", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("activityElevation", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("isManual", RealmFieldType.STRING, false, false, false);
    builder.addPersistedValueListProperty("imageList", RealmFieldType.STRING_LIST, false);
    builder.addPersistedProperty("ActivityId", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("IsLive", RealmFieldType.BOOLEAN, false, false, false);
    builder.addPersistedProperty("IsFirst", RealmFieldType.BOOLEAN, false, false, false);
    builder.addPersistedProperty("IsLast", RealmFieldType.BOOLEAN, false, false, false);
    builder.addPersistedProperty("ActivityStartDate", RealmFieldType.STRING, false, false, false);
    builder.addPersistedValueListProperty("ElevationList", RealmFieldType.DOUBLE_LIST, false);
    builder.addPersistedValueListProperty("SpeedList", RealmFieldType.DOUBLE_LIST, false);
    builder.addPersistedProperty("ActivityCalorie", RealmFieldType.DOUBLE, false, false, false);
    builder.addPersistedProperty("LocationCoordinateList", RealmFieldType.STRING, false, false, false);
    return builder.build();
  }

  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  /**
   * The given schema must contain the DeviceActivityBasicData class, since the column info
   * constructor looks it up by that name.
   */
  public static DeviceActivityBasicDataColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new DeviceActivityBasicDataColumnInfo(schemaInfo);
  }

  public static List<String> getFieldNames() {
    return FIELD_NAMES;
  }

  /**
   * Writes one JSON object into the table and returns the managed object. It first picks the
   * target row: with update set it looks for a row whose startDate matches and wraps it; otherwise
   * it creates a new row keyed by startDate. It then sets only the fields whose keys appear in the
   * JSON, so absent keys keep the row's current values, while explicit JSON nulls clear nullable
   * fields.
   */
  public static DeviceActivityBasicData createOrUpdateUsingJsonObject(Realm realm,
      JSONObject json, boolean update) throws JSONException {
    // The three value-list fields present in the JSON are listed so that their setters do nothing
    // while the new object is constructed; the lists are filled from the JSON at the end of this
    // method instead.
    List<String> excludeFields = new ArrayList<String>(3);
    if (json.has("imageList")) {
      excludeFields.add("imageList");
    }
    if (json.has("ElevationList")) {
      excludeFields.add("ElevationList");
    }
    if (json.has("SpeedList")) {
      excludeFields.add("SpeedList");
    }
    DeviceActivityBasicData obj = null;
    if (update) {
      Table table = realm.getTable(DeviceActivityBasicData.class);
      // The cast holds because the schema returns the DeviceActivityBasicDataColumnInfo for this
      // model class.
      DeviceActivityBasicDataColumnInfo columnInfo = (DeviceActivityBasicDataColumnInfo) realm.getSchema().getColumnInfo(DeviceActivityBasicData.class);
      long pkColumnIndex = columnInfo.startDateIndex;
      long rowIndex = Table.NO_MATCH;
      // JSONObject.isNull is also true when the key is absent. So a JSON object without startDate
      // searches for a row with a null key here; if none is found, the creation branch below
      // throws because the key is missing.
      if (json.isNull("startDate")) {
        rowIndex = table.findFirstNull(pkColumnIndex);
      } else {
        rowIndex = table.findFirstString(pkColumnIndex, json.getString("startDate"));
      }
      // The row is wrapped by setting the thread-local context, constructing the proxy, which
      // reads the context in realm$injectObjectContext, and clearing the context in finally. A
      // failure during construction therefore cannot leave a stale context for the next object
      // created on this thread. acceptDefaultValue is false, so construction-time setter calls
      // cannot overwrite the existing row.
      if (rowIndex != Table.NO_MATCH) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
          objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(DeviceActivityBasicData.class), false, Collections.<String> emptyList());
          obj = new io.realm.DeviceActivityBasicDataRealmProxy();
        } finally {
          objectContext.clear();
        }
      }
    }
    // Reached when update is false or no row matched. A JSON null key creates a row with a null
    // primary key; a missing key throws IllegalArgumentException before any row is created.
    if (obj == null) {
      if (json.has("startDate")) {
        if (json.isNull("startDate")) {
          // The true argument lets construction-time setter calls write default values into the
          // new row, and excludeFields keeps the list setters from running then.
          obj = (io.realm.DeviceActivityBasicDataRealmProxy) realm.createObjectInternal(DeviceActivityBasicData.class, null, true, excludeFields);
        } else {
          obj = (io.realm.DeviceActivityBasicDataRealmProxy) realm.createObjectInternal(DeviceActivityBasicData.class, json.getString("startDate"), true, excludeFields);
        }
      } else {
        throw new IllegalArgumentException("JSON object doesn't have the primary key field 'startDate'.");
      }
    }
    // From here the object is fully constructed, so every setter below writes straight to the row
    // instead of taking the construction path.
    final DeviceActivityBasicDataRealmProxyInterface objProxy = (DeviceActivityBasicDataRealmProxyInterface) obj;
    if (json.has("userId")) {
      if (json.isNull("userId")) {
        objProxy.realmSet$userId(null);
      } else {
        objProxy.realmSet$userId((String) json.getString("userId"));
      }
    }
    if (json.has("title")) {
      if (json.isNull("title")) {
        objProxy.realmSet$title(null);
      } else {
        objProxy.realmSet$title((String) json.getString("title"));
      }
    }
    if (json.has("description")) {
      if (json.isNull("description")) {
        objProxy.realmSet$description(null);
      } else {
        objProxy.realmSet$description((String) json.getString("description"));
      }
    }
    // timeTaken is required by the schema, so a JSON null is rejected with
    // IllegalArgumentException rather than written. The row and the fields above have already been
    // written at that point.
    if (json.has("timeTaken")) {
      if (json.isNull("timeTaken")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'timeTaken' to null.");
      } else {
        objProxy.realmSet$timeTaken((long) json.getLong("timeTaken"));
      }
    }
    if (json.has("activityDistance")) {
      if (json.isNull("activityDistance")) {
        objProxy.realmSet$activityDistance(null);
      } else {
        objProxy.realmSet$activityDistance((String) json.getString("activityDistance"));
      }
    }
    if (json.has("activityMaxSpeed")) {
      if (json.isNull("activityMaxSpeed")) {
        objProxy.realmSet$activityMaxSpeed(null);
      } else {
        objProxy.realmSet$activityMaxSpeed((String) json.getString("activityMaxSpeed"));
      }
    }
    if (json.has("activityAvgSpeed")) {
      if (json.isNull("activityAvgSpeed")) {
        objProxy.realmSet$activityAvgSpeed(null);
      } else {
        objProxy.realmSet$activityAvgSpeed((String) json.getString("activityAvgSpeed"));
      }
    }
    if (json.has("activityPower")) {
      if (json.isNull("activityPower")) {
        objProxy.realmSet$activityPower(null);
      } else {
        objProxy.realmSet$activityPower((String) json.getString("activityPower"));
      }
    }
    if (json.has("activityCadence")) {
      if (json.isNull("activityCadence")) {
        objProxy.realmSet$activityCadence(null);
      } else {
        objProxy.realmSet$activityCadence((String) json.getString("activityCadence"));
      }
    }
    if (json.has("activityElevation")) {
      if (json.isNull("activityElevation")) {
        objProxy.realmSet$activityElevation(null);
      } else {
        objProxy.realmSet$activityElevation((String) json.getString("activityElevation"));
      }
    }
    if (json.has("isManual")) {
      if (json.isNull("isManual")) {
        objProxy.realmSet$isManual(null);
      } else {
        objProxy.realmSet$isManual((String) json.getString("isManual"));
      }
    }
    if (json.has("ActivityId")) {
      if (json.isNull("ActivityId")) {
        objProxy.realmSet$ActivityId(null);
      } else {
        objProxy.realmSet$ActivityId((String) json.getString("ActivityId"));
      }
    }
    // getBoolean's primitive result is boxed into the Boolean parameter; JSON null goes through
    // the separate null branch.
    if (json.has("IsLive")) {
      if (json.isNull("IsLive")) {
        objProxy.realmSet$IsLive(null);
      } else {
        objProxy.realmSet$IsLive((boolean) json.getBoolean("IsLive"));
      }
    }
    if (json.has("IsFirst")) {
      if (json.isNull("IsFirst")) {
        objProxy.realmSet$IsFirst(null);
      } else {
        objProxy.realmSet$IsFirst((boolean) json.getBoolean("IsFirst"));
      }
    }
    if (json.has("IsLast")) {
      if (json.isNull("IsLast")) {
        objProxy.realmSet$IsLast(null);
      } else {
        objProxy.realmSet$IsLast((boolean) json.getBoolean("IsLast"));
      }
    }
    if (json.has("ActivityStartDate")) {
      if (json.isNull("ActivityStartDate")) {
        objProxy.realmSet$ActivityStartDate(null);
      } else {
        objProxy.realmSet$ActivityStartDate((String) json.getString("ActivityStartDate"));
      }
    }
    // getDouble supplies a primitive double that is boxed for the nullable ActivityCalorie setter.
    if (json.has("ActivityCalorie")) {
      if (json.isNull("ActivityCalorie")) {
        objProxy.realmSet$ActivityCalorie(null);
      } else {
        objProxy.realmSet$ActivityCalorie((double) json.getDouble("ActivityCalorie"));
      }
    }
    if (json.has("LocationCoordinateList")) {
      if (json.isNull("LocationCoordinateList")) {
        objProxy.realmSet$LocationCoordinateList(null);
      } else {
        objProxy.realmSet$LocationCoordinateList((String) json.getString("LocationCoordinateList"));
      }
    }
    // Lists are handled after all scalar fields. A JSON null produces an empty RealmList, so the
    // setter clears the stored list; a JSON array is copied element by element with JSON nulls
    // kept as null entries. The unmanaged RealmList only carries the values; the setter copies
    // them into the native list.
    if (json.has("imageList")) {
      RealmList<String> imageList = new RealmList<String>();
      if (!json.isNull("imageList")) {
        JSONArray imageListArray = json.getJSONArray("imageList");
        for (int i = 0; i < imageListArray.length(); i++) {
          imageList.add(imageListArray.isNull(i) ? null : imageListArray.getString(i));
        }
      }
      objProxy.realmSet$imageList(imageList);
    }
    // Example: an ElevationList of [1.5, null, 2] becomes three stored entries 1.5, null and 2.0,
    // because getDouble converts the integer 2 and the null slot is added as null.
    if (json.has("ElevationList")) {
      RealmList<Double> ElevationList = new RealmList<Double>();
      if (!json.isNull("ElevationList")) {
        JSONArray ElevationListArray = json.getJSONArray("ElevationList");
        for (int i = 0; i < ElevationListArray.length(); i++) {
          ElevationList.add(ElevationListArray.isNull(i) ? null : ElevationListArray.getDouble(i));
        }
      }
      objProxy.realmSet$ElevationList(ElevationList);
    }
    if (json.has("SpeedList")) {
      RealmList<Double> SpeedList = new RealmList<Double>();
      if (!json.isNull("SpeedList")) {
        JSONArray SpeedListArray = json.getJSONArray("SpeedList");
        for (int i = 0; i < SpeedListArray.length(); i++) {
          SpeedList.add(SpeedListArray.isNull(i) ? null : SpeedListArray.getDouble(i));
        }
      }
      objProxy.realmSet$SpeedList(SpeedList);
    }
    return obj;
  }

  /**
   * Streams one JSON object into an unmanaged DeviceActivityBasicData and then copies it into the
   * Realm with copyToRealm, so no row is written until the whole object has been read. Keys may
   * come in any order. The primary key must appear, even as null, or IllegalArgumentException is
   * thrown after the object has been consumed.
   */
  public static DeviceActivityBasicData createUsingJsonStream(Realm realm, JsonReader reader)
      throws IOException {
    // A plain model object, not a proxy, so the setter calls below go to the model class and not
    // to the row-writing setters of this class.
    DeviceActivityBasicData obj = new DeviceActivityBasicData();
    final DeviceActivityBasicDataRealmProxyInterface objProxy = (DeviceActivityBasicDataRealmProxyInterface) obj;
    reader.beginObject();
    boolean foundstartDate = false;
    while (reader.hasNext()) {
      String name = reader.nextName();
      if (name.equals("userId")) {
        // Each branch must consume exactly one value: skipValue on a null token moves the reader
        // past it, otherwise the next nextName call would find a value instead of a name and fail.
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$userId((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$userId(null);
        }
      } else if (name.equals("title")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$title((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$title(null);
        }
      } else if (name.equals("description")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$description((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$description(null);
        }
      } else if (name.equals("startDate")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$startDate((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$startDate(null);
        }
        // Set for both a string and a null key, so an explicit null primary key passes the check
        // after the loop.
        foundstartDate = true;
      } else if (name.equals("timeTaken")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$timeTaken((long) reader.nextLong());
        } else {
          reader.skipValue();
          // Rejects null for the required timeTaken column; nothing has reached the Realm yet,
          // because copying happens only after the loop.
          throw new IllegalArgumentException("Trying to set non-nullable field 'timeTaken' to null.");
        }
      } else if (name.equals("activityDistance")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$activityDistance((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$activityDistance(null);
        }
      } else if (name.equals("activityMaxSpeed")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$activityMaxSpeed((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$activityMaxSpeed(null);
        }
      } else if (name.equals("activityAvgSpeed")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$activityAvgSpeed((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$activityAvgSpeed(null);
        }
      } else if (name.equals("activityPower")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$activityPower((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$activityPower(null);
        }
      } else if (name.equals("activityCadence")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$activityCadence((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$activityCadence(null);
        }
      } else if (name.equals("activityElevation")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$activityElevation((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$activityElevation(null);
        }
      } else if (name.equals("isManual")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$isManual((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$isManual(null);
        }
      } else if (name.equals("imageList")) {
        if (reader.peek() != JsonToken.NULL) {
          RealmList<String> imageList = new RealmList<String>();
          reader.beginArray();
          while (reader.hasNext()) {
            if (reader.peek() == JsonToken.NULL) {
              reader.skipValue();
              imageList.add(null);
            } else {
              imageList.add(reader.nextString());
            }
          }
          reader.endArray();
          objProxy.realmSet$imageList(imageList);
        } else {
          reader.skipValue();
          // A null list is later treated as empty by the proxy's list setter, which clears the
          // target and returns without adding anything.
          objProxy.realmSet$imageList(null);
        }
      } else if (name.equals("ActivityId")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$ActivityId((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$ActivityId(null);
        }
      } else if (name.equals("IsLive")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$IsLive((boolean) reader.nextBoolean());
        } else {
          reader.skipValue();
          objProxy.realmSet$IsLive(null);
        }
      } else if (name.equals("IsFirst")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$IsFirst((boolean) reader.nextBoolean());
        } else {
          reader.skipValue();
          objProxy.realmSet$IsFirst(null);
        }
      } else if (name.equals("IsLast")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$IsLast((boolean) reader.nextBoolean());
        } else {
          reader.skipValue();
          objProxy.realmSet$IsLast(null);
        }
      } else if (name.equals("ActivityStartDate")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$ActivityStartDate((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$ActivityStartDate(null);
        }
      } else if (name.equals("ElevationList")) {
        if (reader.peek() != JsonToken.NULL) {
          RealmList<Double> ElevationList = new RealmList<Double>();
          reader.beginArray();
          while (reader.hasNext()) {
            if (reader.peek() == JsonToken.NULL) {
              reader.skipValue();
              ElevationList.add(null);
            } else {
              ElevationList.add(reader.nextDouble());
            }
          }
          reader.endArray();
          objProxy.realmSet$ElevationList(ElevationList);
        } else {
          reader.skipValue();
          objProxy.realmSet$ElevationList(null);
        }
      } else if (name.equals("SpeedList")) {
        if (reader.peek() != JsonToken.NULL) {
          RealmList<Double> SpeedList = new RealmList<Double>();
          reader.beginArray();
          while (reader.hasNext()) {
            if (reader.peek() == JsonToken.NULL) {
              reader.skipValue();
              SpeedList.add(null);
            } else {
              SpeedList.add(reader.nextDouble());
            }
          }
          reader.endArray();
          objProxy.realmSet$SpeedList(SpeedList);
        } else {
          reader.skipValue();
          objProxy.realmSet$SpeedList(null);
        }
      } else if (name.equals("ActivityCalorie")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$ActivityCalorie((double) reader.nextDouble());
        } else {
          reader.skipValue();
          objProxy.realmSet$ActivityCalorie(null);
        }
      } else if (name.equals("LocationCoordinateList")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$LocationCoordinateList((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$LocationCoordinateList(null);
        }
      } else {
        // Unknown keys are skipped, including nested objects or arrays, so extra JSON members do
        // not cause errors.
        reader.skipValue();
      }
    }
    reader.endObject();
    // Checked only after the closing brace has been consumed, so the reader is left positioned
    // after this object even when the key is missing.
    if (!foundstartDate) {
      throw new IllegalArgumentException("JSON object doesn't have the primary key field 'startDate'.");
    }
    // Returns the managed copy produced by copyToRealm, not the unmanaged obj built above.
    return realm.copyToRealm(obj);
  }

  /**
   * Returns a managed object for the given input. An object already managed by a Realm at the same
   * path comes back unchanged, and one managed on another thread is rejected. The cache maps
   * source objects to proxies already produced during this operation, so each source is only
   * copied once. With update set and a row matching the source's startDate, that row is wrapped
   * and overwritten through update; otherwise copy creates a new row.
   */
  public static DeviceActivityBasicData copyOrUpdate(Realm realm, DeviceActivityBasicData object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
      final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
      // Managed objects are bound to the thread of their Realm, so crossing threads is rejected
      // before any data is read from the other instance.
      if (otherRealm.threadId != realm.threadId) {
        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
      }
      // Same path means the same Realm file, so no copy is needed; a managed object from a
      // different file on the same thread falls through and is copied by value.
      if (otherRealm.getPath().equals(realm.getPath())) {
        return object;
      }
    }
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (DeviceActivityBasicData) cachedRealmObject;
    }
    DeviceActivityBasicData realmObject = null;
    // canUpdate starts as the caller's flag and drops to false when no row carries this key, which
    // turns the request into a plain insert through copy.
    boolean canUpdate = update;
    if (canUpdate) {
      Table table = realm.getTable(DeviceActivityBasicData.class);
      DeviceActivityBasicDataColumnInfo columnInfo = (DeviceActivityBasicDataColumnInfo) realm.getSchema().getColumnInfo(DeviceActivityBasicData.class);
      long pkColumnIndex = columnInfo.startDateIndex;
      String value = ((DeviceActivityBasicDataRealmProxyInterface) object).realmGet$startDate();
      long rowIndex = Table.NO_MATCH;
      // A null key is looked up with findFirstNull, since the primary key column accepts null.
      if (value == null) {
        rowIndex = table.findFirstNull(pkColumnIndex);
      } else {
        rowIndex = table.findFirstString(pkColumnIndex, value);
      }
      if (rowIndex != Table.NO_MATCH) {
        try {
          // The proxy is created inside the set and clear window and cached before update runs, so
          // later references to the same source during this operation resolve to this proxy.
          objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(DeviceActivityBasicData.class), false, Collections.<String> emptyList());
          realmObject = new io.realm.DeviceActivityBasicDataRealmProxy();
          cache.put(object, (RealmObjectProxy) realmObject);
        } finally {
          objectContext.clear();
        }
      } else {
        canUpdate = false;
      }
    }
    if (canUpdate) {
      return update(realm, realmObject, object, cache);
    } else {
      return copy(realm, object, update, cache);
    }
  }

  /**
   * Creates a new row keyed by the source's startDate and copies every other field through the
   * proxy's setters. createObjectInternal receives acceptDefaultValue false and no excluded
   * fields, so construction-time setter calls are dropped and only the values copied here reach
   * the row. The proxy is cached before the fields are copied, so a repeated request for the same
   * source returns it instead of creating a second row with the same key.
   */
  public static DeviceActivityBasicData copy(Realm realm, DeviceActivityBasicData newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (DeviceActivityBasicData) cachedRealmObject;
    }

    // The primary key is passed at creation time because realmSet$startDate throws once
    // construction has finished.
    DeviceActivityBasicData realmObject = realm.createObjectInternal(DeviceActivityBasicData.class, ((DeviceActivityBasicDataRealmProxyInterface) newObject).realmGet$startDate(), false, Collections.<String>emptyList());
    cache.put(newObject, (RealmObjectProxy) realmObject);
    DeviceActivityBasicDataRealmProxyInterface realmObjectSource = (DeviceActivityBasicDataRealmProxyInterface) newObject;
    DeviceActivityBasicDataRealmProxyInterface realmObjectCopy = (DeviceActivityBasicDataRealmProxyInterface) realmObject;
    realmObjectCopy.realmSet$userId(realmObjectSource.realmGet$userId());
    realmObjectCopy.realmSet$title(realmObjectSource.realmGet$title());
    realmObjectCopy.realmSet$description(realmObjectSource.realmGet$description());
    realmObjectCopy.realmSet$timeTaken(realmObjectSource.realmGet$timeTaken());
    realmObjectCopy.realmSet$activityDistance(realmObjectSource.realmGet$activityDistance());
    realmObjectCopy.realmSet$activityMaxSpeed(realmObjectSource.realmGet$activityMaxSpeed());
    realmObjectCopy.realmSet$activityAvgSpeed(realmObjectSource.realmGet$activityAvgSpeed());
    realmObjectCopy.realmSet$activityPower(realmObjectSource.realmGet$activityPower());
    realmObjectCopy.realmSet$activityCadence(realmObjectSource.realmGet$activityCadence());
    realmObjectCopy.realmSet$activityElevation(realmObjectSource.realmGet$activityElevation());
    realmObjectCopy.realmSet$isManual(realmObjectSource.realmGet$isManual());
    // The source list is only iterated by the setter, so the new row gets its own native list
    // holding the same elements, and the source keeps its list.
    realmObjectCopy.realmSet$imageList(realmObjectSource.realmGet$imageList());
    realmObjectCopy.realmSet$ActivityId(realmObjectSource.realmGet$ActivityId());
    realmObjectCopy.realmSet$IsLive(realmObjectSource.realmGet$IsLive());
    realmObjectCopy.realmSet$IsFirst(realmObjectSource.realmGet$IsFirst());
    realmObjectCopy.realmSet$IsLast(realmObjectSource.realmGet$IsLast());
    realmObjectCopy.realmSet$ActivityStartDate(realmObjectSource.realmGet$ActivityStartDate());
    realmObjectCopy.realmSet$ElevationList(realmObjectSource.realmGet$ElevationList());
    realmObjectCopy.realmSet$SpeedList(realmObjectSource.realmGet$SpeedList());
    realmObjectCopy.realmSet$ActivityCalorie(realmObjectSource.realmGet$ActivityCalorie());
    realmObjectCopy.realmSet$LocationCoordinateList(realmObjectSource.realmGet$LocationCoordinateList());
    return realmObject;
  }

  /**
   * Writes straight to the native table without creating a proxy and returns the row index. An
   * object already managed by a Realm at this path just returns its existing index. A new row is
   * created for the primary key; an existing row with the same key is reported as a duplicate
   * instead of being overwritten. Null fields are skipped, leaving the new row's initial values in
   * place.
   */
  public static long insert(Realm realm, DeviceActivityBasicData object, Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
    }
    Table table = realm.getTable(DeviceActivityBasicData.class);
    // The static Table.native* setters take this raw pointer together with explicit column and row
    // indexes, instead of going through Row objects.
    long tableNativePtr = table.getNativePtr();
    DeviceActivityBasicDataColumnInfo columnInfo = (DeviceActivityBasicDataColumnInfo) realm.getSchema().getColumnInfo(DeviceActivityBasicData.class);
    long pkColumnIndex = columnInfo.startDateIndex;
    DeviceActivityBasicDataRealmProxyInterface deviceActivityBasicDataRealmProxyInterface = (DeviceActivityBasicDataRealmProxyInterface) object;
    long rowIndex = Table.NO_MATCH;
    String primaryKeyValue = deviceActivityBasicDataRealmProxyInterface.realmGet$startDate();
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
    }
    if (rowIndex == Table.NO_MATCH) {
      // createRowWithPrimaryKey both adds the row and stores the key, which is why the field
      // writes below never touch startDate.
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
    } else {
      // A matching key is passed to Table.throwDuplicatePrimaryKeyException, so insert never
      // overwrites a stored object.
      Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
    }
    // The source is mapped to its row index before the field writes, so the bulk insert can see
    // that this object has already been handled.
    cache.put(object, rowIndex);
    String realmGet$userId = deviceActivityBasicDataRealmProxyInterface.realmGet$userId();
    if (realmGet$userId != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.userIdIndex, rowIndex, realmGet$userId, false);
    }
    String realmGet$title = deviceActivityBasicDataRealmProxyInterface.realmGet$title();
    if (realmGet$title != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
    }
    String realmGet$description = deviceActivityBasicDataRealmProxyInterface.realmGet$description();
    if (realmGet$description != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
    }
    // timeTaken is written unconditionally because it is a primitive long with no null state.
    Table.nativeSetLong(tableNativePtr, columnInfo.timeTakenIndex, rowIndex, deviceActivityBasicDataRealmProxyInterface.realmGet$timeTaken(), false);
    String realmGet$activityDistance = deviceActivityBasicDataRealmProxyInterface.realmGet$activityDistance();
    if (realmGet$activityDistance != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.activityDistanceIndex, rowIndex, realmGet$activityDistance, false);
    }
    String realmGet$activityMaxSpeed = deviceActivityBasicDataRealmProxyInterface.realmGet$activityMaxSpeed();
    if (realmGet$activityMaxSpeed != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.activityMaxSpeedIndex, rowIndex, realmGet$activityMaxSpeed, false);
    }
    String realmGet$activityAvgSpeed = deviceActivityBasicDataRealmProxyInterface.realmGet$activityAvgSpeed();
    if (realmGet$activityAvgSpeed != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.activityAvgSpeedIndex, rowIndex, realmGet$activityAvgSpeed, false);
    }
    String realmGet$activityPower = deviceActivityBasicDataRealmProxyInterface.realmGet$activityPower();
    if (realmGet$activityPower != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.activityPowerIndex, rowIndex, realmGet$activityPower, false);
    }
    String realmGet$activityCadence = deviceActivityBasicDataRealmProxyInterface.realmGet$activityCadence();
    if (realmGet$activityCadence != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.activityCadenceIndex, rowIndex, realmGet$activityCadence, false);
    }
    String realmGet$activityElevation = deviceActivityBasicDataRealmProxyInterface.realmGet$activityElevation();
    if (realmGet$activityElevation != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.activityElevationIndex, rowIndex, realmGet$activityElevation, false);
    }
    String realmGet$isManual = deviceActivityBasicDataRealmProxyInterface.realmGet$isManual();
    if (realmGet$isManual != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.isManualIndex, rowIndex, realmGet$isManual, false);
    }
    // The list is opened on the freshly created row, so elements are only appended; no removeAll
    // is needed, unlike insertOrUpdate.
    RealmList<String> imageListList = deviceActivityBasicDataRealmProxyInterface.realmGet$imageList();
    if (imageListList != null) {
      OsList imageListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.imageListIndex);
      for (String imageListItem : imageListList) {
        if (imageListItem == null) {
          imageListOsList.addNull();
        } else {
          imageListOsList.addString(imageListItem);
        }
      }
    }
    String realmGet$ActivityId = deviceActivityBasicDataRealmProxyInterface.realmGet$ActivityId();
    if (realmGet$ActivityId != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.ActivityIdIndex, rowIndex, realmGet$ActivityId, false);
    }
    // The unboxing to boolean happens only after the null check; a null Boolean leaves the cell at
    // its initial value.
    Boolean realmGet$IsLive = deviceActivityBasicDataRealmProxyInterface.realmGet$IsLive();
    if (realmGet$IsLive != null) {
      Table.nativeSetBoolean(tableNativePtr, columnInfo.IsLiveIndex, rowIndex, realmGet$IsLive, false);
    }
    Boolean realmGet$IsFirst = deviceActivityBasicDataRealmProxyInterface.realmGet$IsFirst();
    if (realmGet$IsFirst != null) {
      Table.nativeSetBoolean(tableNativePtr, columnInfo.IsFirstIndex, rowIndex, realmGet$IsFirst, false);
    }
    Boolean realmGet$IsLast = deviceActivityBasicDataRealmProxyInterface.realmGet$IsLast();
    if (realmGet$IsLast != null) {
      Table.nativeSetBoolean(tableNativePtr, columnInfo.IsLastIndex, rowIndex, realmGet$IsLast, false);
    }
    String realmGet$ActivityStartDate = deviceActivityBasicDataRealmProxyInterface.realmGet$ActivityStartDate();
    if (realmGet$ActivityStartDate != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.ActivityStartDateIndex, rowIndex, realmGet$ActivityStartDate, false);
    }
    RealmList<Double> ElevationListList = deviceActivityBasicDataRealmProxyInterface.realmGet$ElevationList();
    if (ElevationListList != null) {
      OsList ElevationListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.ElevationListIndex);
      for (Double ElevationListItem : ElevationListList) {
        if (ElevationListItem == null) {
          ElevationListOsList.addNull();
        } else {
          ElevationListOsList.addDouble(ElevationListItem);
        }
      }
    }
    RealmList<Double> SpeedListList = deviceActivityBasicDataRealmProxyInterface.realmGet$SpeedList();
    if (SpeedListList != null) {
      OsList SpeedListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.SpeedListIndex);
      for (Double SpeedListItem : SpeedListList) {
        if (SpeedListItem == null) {
          SpeedListOsList.addNull();
        } else {
          SpeedListOsList.addDouble(SpeedListItem);
        }
      }
    }
    Double realmGet$ActivityCalorie = deviceActivityBasicDataRealmProxyInterface.realmGet$ActivityCalorie();
    if (realmGet$ActivityCalorie != null) {
      Table.nativeSetDouble(tableNativePtr, columnInfo.ActivityCalorieIndex, rowIndex, realmGet$ActivityCalorie, false);
    }
    String realmGet$LocationCoordinateList = deviceActivityBasicDataRealmProxyInterface.realmGet$LocationCoordinateList();
    if (realmGet$LocationCoordinateList != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.LocationCoordinateListIndex, rowIndex, realmGet$LocationCoordinateList, false);
    }
    return rowIndex;
  }

  /**
   * Bulk form of insert: resolves the table, pointer and column info once, then handles each
   * object as the single-object version does. Objects already in the cache are skipped, so a
   * source appearing twice in the iterator is inserted once, and an object already managed by this
   * Realm file is recorded with its existing row index. Row indexes are reported only through the
   * cache map.
   */
  public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
    Table table = realm.getTable(DeviceActivityBasicData.class);
    long tableNativePtr = table.getNativePtr();
    DeviceActivityBasicDataColumnInfo columnInfo = (DeviceActivityBasicDataColumnInfo) realm.getSchema().getColumnInfo(DeviceActivityBasicData.class);
    long pkColumnIndex = columnInfo.startDateIndex;
    DeviceActivityBasicData object = null;
    while (objects.hasNext()) {
      object = (DeviceActivityBasicData) objects.next();
      if(!cache.containsKey(object)) {
        // Managed objects from the same file are recorded and skipped; nothing is written for
        // them.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
          cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
          continue;
        }
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = ((DeviceActivityBasicDataRealmProxyInterface) object).realmGet$startDate();
        if (primaryKeyValue == null) {
          rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
          rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
          rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
          // As in the single-object insert, a key that already exists in the table is reported as
          // a duplicate rather than overwritten.
          Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$userId = ((DeviceActivityBasicDataRealmProxyInterface) object).realmGet$userId();
        if (realmGet$userId != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.userIdIndex, rowIndex, realmGet$userId, false);
        }
        String realmGet$title = ((DeviceActivityBasicDataRealmProxyInterface) object).realmGet$title();
        if (realmGet$title != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
        }
        String realmGet$description = ((DeviceActivityBasicDataRealmProxyInterface) object).realmGet$description();
        if (realmGet$description != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.timeTakenIndex, rowIndex, ((DeviceActivityBasicDataRealmProxyInterface) object).realmGet$timeTaken(), false);
        String realmGet$activityDistance = ((DeviceActivityBasicDataRealmProxyInterface) object).realmGet$activityDistance();
        if (realmGet$activityDistance != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.activityDistanceIndex, rowIndex, realmGet$activityDistance, false);
        }
        String realmGet$activityMaxSpeed = ((DeviceActivityBasicDataRealmProxyInterface) object).realmGet$activityMaxSpeed();
        if (realmGet$activityMaxSpeed != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.activityMaxSpeedIndex, rowIndex, realmGet$activityMaxSpeed, false);
        }
        String realmGet$activityAvgSpeed = ((DeviceActivityBasicDataRealmProxyInterface) object).realmGet$activityAvgSpeed();
        if (realmGet$activityAvgSpeed != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.activityAvgSpeedIndex, rowIndex, realmGet$activityAvgSpeed, false);
        }
        String realmGet$activityPower = ((DeviceActivityBasicDataRealmProxyInterface) object).realmGet$activityPower();
        if (realmGet$activityPower != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.activityPowerIndex, rowIndex, realmGet$activityPower, false);
        }
        String realmGet$activityCadence = ((DeviceActivityBasicDataRealmProxyInterface) object).realmGet$activityCadence();
        if (realmGet$activityCadence != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.activityCadenceIndex, rowIndex, realmGet$activityCadence, false);
        }
        String realmGet$activityElevation = ((DeviceActivityBasicDataRealmProxyInterface) object).realmGet$activityElevation();
        if (realmGet$activityElevation != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.activityElevationIndex, rowIndex, realmGet$activityElevation, false);
        }
        String realmGet$isManual = ((DeviceActivityBasicDataRealmProxyInterface) object).realmGet$isManual();
        if (realmGet$isManual != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.isManualIndex, rowIndex, realmGet$isManual, false);
        }
        RealmList<String> imageListList = ((DeviceActivityBasicDataRealmProxyInterface) object).realmGet$imageList();
        if (imageListList != null) {
          OsList imageListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.imageListIndex);
          for (String imageListItem : imageListList) {
            if (imageListItem == null) {
              imageListOsList.addNull();
            } else {
              imageListOsList.addString(imageListItem);
            }
          }
        }
        String realmGet$ActivityId = ((DeviceActivityBasicDataRealmProxyInterface) object).realmGet$ActivityId();
        if (realmGet$ActivityId != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.ActivityIdIndex, rowIndex, realmGet$ActivityId, false);
        }
        Boolean realmGet$IsLive = ((DeviceActivityBasicDataRealmProxyInterface) object).realmGet$IsLive();
        if (realmGet$IsLive != null) {
          Table.nativeSetBoolean(tableNativePtr, columnInfo.IsLiveIndex, rowIndex, realmGet$IsLive, false);
        }
        Boolean realmGet$IsFirst = ((DeviceActivityBasicDataRealmProxyInterface) object).realmGet$IsFirst();
        if (realmGet$IsFirst != null) {
          Table.nativeSetBoolean(tableNativePtr, columnInfo.IsFirstIndex, rowIndex, realmGet$IsFirst, false);
        }
        Boolean realmGet$IsLast = ((DeviceActivityBasicDataRealmProxyInterface) object).realmGet$IsLast();
        if (realmGet$IsLast != null) {
          Table.nativeSetBoolean(tableNativePtr, columnInfo.IsLastIndex, rowIndex, realmGet$IsLast, false);
        }
        String realmGet$ActivityStartDate = ((DeviceActivityBasicDataRealmProxyInterface) object).realmGet$ActivityStartDate();
        if (realmGet$ActivityStartDate != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.ActivityStartDateIndex, rowIndex, realmGet$ActivityStartDate, false);
        }
        RealmList<Double> ElevationListList = ((DeviceActivityBasicDataRealmProxyInterface) object).realmGet$ElevationList();
        if (ElevationListList != null) {
          OsList ElevationListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.ElevationListIndex);
          for (Double ElevationListItem : ElevationListList) {
            if (ElevationListItem == null) {
              ElevationListOsList.addNull();
            } else {
              ElevationListOsList.addDouble(ElevationListItem);
            }
          }
        }
        RealmList<Double> SpeedListList = ((DeviceActivityBasicDataRealmProxyInterface) object).realmGet$SpeedList();
        if (SpeedListList != null) {
          OsList SpeedListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.SpeedListIndex);
          for (Double SpeedListItem : SpeedListList) {
            if (SpeedListItem == null) {
              SpeedListOsList.addNull();
            } else {
              SpeedListOsList.addDouble(SpeedListItem);
            }
          }
        }
        Double realmGet$ActivityCalorie = ((DeviceActivityBasicDataRealmProxyInterface) object).realmGet$ActivityCalorie();
        if (realmGet$ActivityCalorie != null) {
          Table.nativeSetDouble(tableNativePtr, columnInfo.ActivityCalorieIndex, rowIndex, realmGet$ActivityCalorie, false);
        }
        String realmGet$LocationCoordinateList = ((DeviceActivityBasicDataRealmProxyInterface) object).realmGet$LocationCoordinateList();
        if (realmGet$LocationCoordinateList != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.LocationCoordinateListIndex, rowIndex, realmGet$LocationCoordinateList, false);
        }
      }
    }
  }

  /**
   * Like insert, but an existing row with the same startDate is reused and overwritten instead of
   * raising a duplicate key error. Because that row may hold old data, every nullable field is
   * written explicitly, clearing it with nativeSetNull when the source holds null, and every value
   * list is emptied before new elements are appended. Example: a stored row with title A,
   * rewritten from an object whose title is null, ends with a null title.
   */
  public static long insertOrUpdate(Realm realm, DeviceActivityBasicData object, Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
    }
    Table table = realm.getTable(DeviceActivityBasicData.class);
    long tableNativePtr = table.getNativePtr();
    DeviceActivityBasicDataColumnInfo columnInfo = (DeviceActivityBasicDataColumnInfo) realm.getSchema().getColumnInfo(DeviceActivityBasicData.class);
    long pkColumnIndex = columnInfo.startDateIndex;
    DeviceActivityBasicDataRealmProxyInterface deviceActivityBasicDataRealmProxyInterface = (DeviceActivityBasicDataRealmProxyInterface) object;
    long rowIndex = Table.NO_MATCH;
    String primaryKeyValue = deviceActivityBasicDataRealmProxyInterface.realmGet$startDate();
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
    }
    if (rowIndex == Table.NO_MATCH) {
      // Only a missing key creates a row; a found row index is used as is, which makes this an
      // upsert.
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
    }
    cache.put(object, rowIndex);
    String realmGet$userId = deviceActivityBasicDataRealmProxyInterface.realmGet$userId();
    if (realmGet$userId != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.userIdIndex, rowIndex, realmGet$userId, false);
    } else {
      // Explicit null write, needed because a reused row may still hold an earlier value that
      // insert would have left untouched.
      Table.nativeSetNull(tableNativePtr, columnInfo.userIdIndex, rowIndex, false);
    }
    String realmGet$title = deviceActivityBasicDataRealmProxyInterface.realmGet$title();
    if (realmGet$title != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.titleIndex, rowIndex, false);
    }
    String realmGet$description = deviceActivityBasicDataRealmProxyInterface.realmGet$description();
    if (realmGet$description != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, rowIndex, false);
    }
    // Always written, since a primitive long cannot signal that it should be left unchanged.
    Table.nativeSetLong(tableNativePtr, columnInfo.timeTakenIndex, rowIndex, deviceActivityBasicDataRealmProxyInterface.realmGet$timeTaken(), false);
    String realmGet$activityDistance = deviceActivityBasicDataRealmProxyInterface.realmGet$activityDistance();
    if (realmGet$activityDistance != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.activityDistanceIndex, rowIndex, realmGet$activityDistance, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.activityDistanceIndex, rowIndex, false);
    }
    String realmGet$activityMaxSpeed = deviceActivityBasicDataRealmProxyInterface.realmGet$activityMaxSpeed();
    if (realmGet$activityMaxSpeed != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.activityMaxSpeedIndex, rowIndex, realmGet$activityMaxSpeed, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.activityMaxSpeedIndex, rowIndex, false);
    }
    String realmGet$activityAvgSpeed = deviceActivityBasicDataRealmProxyInterface.realmGet$activityAvgSpeed();
    if (realmGet$activityAvgSpeed != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.activityAvgSpeedIndex, rowIndex, realmGet$activityAvgSpeed, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.activityAvgSpeedIndex, rowIndex, false);
    }
    String realmGet$activityPower = deviceActivityBasicDataRealmProxyInterface.realmGet$activityPower();
    if (realmGet$activityPower != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.activityPowerIndex, rowIndex, realmGet$activityPower, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.activityPowerIndex, rowIndex, false);
    }
    String realmGet$activityCadence = deviceActivityBasicDataRealmProxyInterface.realmGet$activityCadence();
    if (realmGet$activityCadence != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.activityCadenceIndex, rowIndex, realmGet$activityCadence, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.activityCadenceIndex, rowIndex, false);
    }
    String realmGet$activityElevation = deviceActivityBasicDataRealmProxyInterface.realmGet$activityElevation();
    if (realmGet$activityElevation != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.activityElevationIndex, rowIndex, realmGet$activityElevation, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.activityElevationIndex, rowIndex, false);
    }
    String realmGet$isManual = deviceActivityBasicDataRealmProxyInterface.realmGet$isManual();
    if (realmGet$isManual != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.isManualIndex, rowIndex, realmGet$isManual, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.isManualIndex, rowIndex, false);
    }
    // removeAll runs even when the source list is null, so a null list clears any stored elements
    // instead of keeping old ones.
    OsList imageListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.imageListIndex);
    imageListOsList.removeAll();
    RealmList<String> imageListList = deviceActivityBasicDataRealmProxyInterface.realmGet$imageList();
    if (imageListList != null) {
      for (String imageListItem : imageListList) {
        if (imageListItem == null) {
          imageListOsList.addNull();
        } else {
          imageListOsList.addString(imageListItem);
        }
      }
    }
    String realmGet$ActivityId = deviceActivityBasicDataRealmProxyInterface.realmGet$ActivityId();
    if (realmGet$ActivityId != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.ActivityIdIndex, rowIndex, realmGet$ActivityId, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.ActivityIdIndex, rowIndex, false);
    }
    Boolean realmGet$IsLive = deviceActivityBasicDataRealmProxyInterface.realmGet$IsLive();
    if (realmGet$IsLive != null) {
      Table.nativeSetBoolean(tableNativePtr, columnInfo.IsLiveIndex, rowIndex, realmGet$IsLive, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.IsLiveIndex, rowIndex, false);
    }
    Boolean realmGet$IsFirst = deviceActivityBasicDataRealmProxyInterface.realmGet$IsFirst();
    if (realmGet$IsFirst != null) {
      Table.nativeSetBoolean(tableNativePtr, columnInfo.IsFirstIndex, rowIndex, realmGet$IsFirst, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.IsFirstIndex, rowIndex, false);
    }
    Boolean realmGet$IsLast = deviceActivityBasicDataRealmProxyInterface.realmGet$IsLast();
    if (realmGet$IsLast != null) {
      Table.nativeSetBoolean(tableNativePtr, columnInfo.IsLastIndex, rowIndex, realmGet$IsLast, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.IsLastIndex, rowIndex, false);
    }
    String realmGet$ActivityStartDate = deviceActivityBasicDataRealmProxyInterface.realmGet$ActivityStartDate();
    if (realmGet$ActivityStartDate != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.ActivityStartDateIndex, rowIndex, realmGet$ActivityStartDate, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.ActivityStartDateIndex, rowIndex, false);
    }
    // Same clear-then-append replacement as imageList, so the stored elevation series exactly
    // mirrors the source after the call.
    OsList ElevationListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.ElevationListIndex);
    ElevationListOsList.removeAll();
    RealmList<Double> ElevationListList = deviceActivityBasicDataRealmProxyInterface.realmGet$ElevationList();
    if (ElevationListList != null) {
      for (Double ElevationListItem : ElevationListList) {
        if (ElevationListItem == null) {
          ElevationListOsList.addNull();
        } else {
          ElevationListOsList.addDouble(ElevationListItem);
        }
      }
    }
    // Clears the stored speed series before appending, so stale elements from an earlier write
    // cannot remain.
    OsList SpeedListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.SpeedListIndex);
    SpeedListOsList.removeAll();
    RealmList<Double> SpeedListList = deviceActivityBasicDataRealmProxyInterface.realmGet$SpeedList();
    if (SpeedListList != null) {
      for (Double SpeedListItem : SpeedListList) {
        if (SpeedListItem == null) {
          SpeedListOsList.addNull();
        } else {
          SpeedListOsList.addDouble(SpeedListItem);
        }
      }
    }
    Double realmGet$ActivityCalorie = deviceActivityBasicDataRealmProxyInterface.realmGet$ActivityCalorie();
    if (realmGet$ActivityCalorie != null) {
      Table.nativeSetDouble(tableNativePtr, columnInfo.ActivityCalorieIndex, rowIndex, realmGet$ActivityCalorie, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.ActivityCalorieIndex, rowIndex, false);
    }
    String realmGet$LocationCoordinateList = deviceActivityBasicDataRealmProxyInterface.realmGet$LocationCoordinateList();
    if (realmGet$LocationCoordinateList != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.LocationCoordinateListIndex, rowIndex, realmGet$LocationCoordinateList, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.LocationCoordinateListIndex, rowIndex, false);
    }
    return rowIndex;
  }

  /**
   * Bulk form of insertOrUpdate that shares the table pointer and column info across all objects.
   * Cache entries make duplicate sources in one batch be written only once, and each object not
   * yet seen has its whole row rewritten, lists included.
   */
  public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects,
      Map<RealmModel, Long> cache) {
    Table table = realm.getTable(DeviceActivityBasicData.class);
    long tableNativePtr = table.getNativePtr();
    DeviceActivityBasicDataColumnInfo columnInfo = (DeviceActivityBasicDataColumnInfo) realm.getSchema().getColumnInfo(DeviceActivityBasicData.class);
    long pkColumnIndex = columnInfo.startDateIndex;
    DeviceActivityBasicData object = null;
    while (objects.hasNext()) {
      object = (DeviceActivityBasicData) objects.next();
      if(!cache.containsKey(object)) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
          cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
          continue;
        }
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = ((DeviceActivityBasicDataRealmProxyInterface) object).realmGet$startDate();
        if (primaryKeyValue == null) {
          rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
          rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // A found row is overwritten in place; only a missing key makes a new row.
        if (rowIndex == Table.NO_MATCH) {
          rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$userId = ((DeviceActivityBasicDataRealmProxyInterface) object).realmGet$userId();
        if (realmGet$userId != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.userIdIndex, rowIndex, realmGet$userId, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.userIdIndex, rowIndex, false);
        }
        String realmGet$title = ((DeviceActivityBasicDataRealmProxyInterface) object).realmGet$title();
        if (realmGet$title != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.titleIndex, rowIndex, false);
        }
        String realmGet$description = ((DeviceActivityBasicDataRealmProxyInterface) object).realmGet$description();
        if (realmGet$description != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.timeTakenIndex, rowIndex, ((DeviceActivityBasicDataRealmProxyInterface) object).realmGet$timeTaken(), false);
        String realmGet$activityDistance = ((DeviceActivityBasicDataRealmProxyInterface) object).realmGet$activityDistance();
        if (realmGet$activityDistance != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.activityDistanceIndex, rowIndex, realmGet$activityDistance, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.activityDistanceIndex, rowIndex, false);
        }
        String realmGet$activityMaxSpeed = ((DeviceActivityBasicDataRealmProxyInterface) object).realmGet$activityMaxSpeed();
        if (realmGet$activityMaxSpeed != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.activityMaxSpeedIndex, rowIndex, realmGet$activityMaxSpeed, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.activityMaxSpeedIndex, rowIndex, false);
        }
        String realmGet$activityAvgSpeed = ((DeviceActivityBasicDataRealmProxyInterface) object).realmGet$activityAvgSpeed();
        if (realmGet$activityAvgSpeed != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.activityAvgSpeedIndex, rowIndex, realmGet$activityAvgSpeed, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.activityAvgSpeedIndex, rowIndex, false);
        }
        String realmGet$activityPower = ((DeviceActivityBasicDataRealmProxyInterface) object).realmGet$activityPower();
        if (realmGet$activityPower != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.activityPowerIndex, rowIndex, realmGet$activityPower, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.activityPowerIndex, rowIndex, false);
        }
        String realmGet$activityCadence = ((DeviceActivityBasicDataRealmProxyInterface) object).realmGet$activityCadence();
        if (realmGet$activityCadence != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.activityCadenceIndex, rowIndex, realmGet$activityCadence, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.activityCadenceIndex, rowIndex, false);
        }
        String realmGet$activityElevation = ((DeviceActivityBasicDataRealmProxyInterface) object).realmGet$activityElevation();
        if (realmGet$activityElevation != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.activityElevationIndex, rowIndex, realmGet$activityElevation, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.activityElevationIndex, rowIndex, false);
        }
        String realmGet$isManual = ((DeviceActivityBasicDataRealmProxyInterface) object).realmGet$isManual();
        if (realmGet$isManual != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.isManualIndex, rowIndex, realmGet$isManual, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.isManualIndex, rowIndex, false);
        }
        OsList imageListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.imageListIndex);
        imageListOsList.removeAll();
        RealmList<String> imageListList = ((DeviceActivityBasicDataRealmProxyInterface) object).realmGet$imageList();
        if (imageListList != null) {
          for (String imageListItem : imageListList) {
            if (imageListItem == null) {
              imageListOsList.addNull();
            } else {
              imageListOsList.addString(imageListItem);
            }
          }
        }
        String realmGet$ActivityId = ((DeviceActivityBasicDataRealmProxyInterface) object).realmGet$ActivityId();
        if (realmGet$ActivityId != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.ActivityIdIndex, rowIndex, realmGet$ActivityId, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.ActivityIdIndex, rowIndex, false);
        }
        Boolean realmGet$IsLive = ((DeviceActivityBasicDataRealmProxyInterface) object).realmGet$IsLive();
        if (realmGet$IsLive != null) {
          Table.nativeSetBoolean(tableNativePtr, columnInfo.IsLiveIndex, rowIndex, realmGet$IsLive, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.IsLiveIndex, rowIndex, false);
        }
        Boolean realmGet$IsFirst = ((DeviceActivityBasicDataRealmProxyInterface) object).realmGet$IsFirst();
        if (realmGet$IsFirst != null) {
          Table.nativeSetBoolean(tableNativePtr, columnInfo.IsFirstIndex, rowIndex, realmGet$IsFirst, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.IsFirstIndex, rowIndex, false);
        }
        Boolean realmGet$IsLast = ((DeviceActivityBasicDataRealmProxyInterface) object).realmGet$IsLast();
        if (realmGet$IsLast != null) {
          Table.nativeSetBoolean(tableNativePtr, columnInfo.IsLastIndex, rowIndex, realmGet$IsLast, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.IsLastIndex, rowIndex, false);
        }
        String realmGet$ActivityStartDate = ((DeviceActivityBasicDataRealmProxyInterface) object).realmGet$ActivityStartDate();
        if (realmGet$ActivityStartDate != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.ActivityStartDateIndex, rowIndex, realmGet$ActivityStartDate, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.ActivityStartDateIndex, rowIndex, false);
        }
        OsList ElevationListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.ElevationListIndex);
        ElevationListOsList.removeAll();
        RealmList<Double> ElevationListList = ((DeviceActivityBasicDataRealmProxyInterface) object).realmGet$ElevationList();
        if (ElevationListList != null) {
          for (Double ElevationListItem : ElevationListList) {
            if (ElevationListItem == null) {
              ElevationListOsList.addNull();
            } else {
              ElevationListOsList.addDouble(ElevationListItem);
            }
          }
        }
        OsList SpeedListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.SpeedListIndex);
        SpeedListOsList.removeAll();
        RealmList<Double> SpeedListList = ((DeviceActivityBasicDataRealmProxyInterface) object).realmGet$SpeedList();
        if (SpeedListList != null) {
          for (Double SpeedListItem : SpeedListList) {
            if (SpeedListItem == null) {
              SpeedListOsList.addNull();
            } else {
              SpeedListOsList.addDouble(SpeedListItem);
            }
          }
        }
        Double realmGet$ActivityCalorie = ((DeviceActivityBasicDataRealmProxyInterface) object).realmGet$ActivityCalorie();
        if (realmGet$ActivityCalorie != null) {
          Table.nativeSetDouble(tableNativePtr, columnInfo.ActivityCalorieIndex, rowIndex, realmGet$ActivityCalorie, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.ActivityCalorieIndex, rowIndex, false);
        }
        String realmGet$LocationCoordinateList = ((DeviceActivityBasicDataRealmProxyInterface) object).realmGet$LocationCoordinateList();
        if (realmGet$LocationCoordinateList != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.LocationCoordinateListIndex, rowIndex, realmGet$LocationCoordinateList, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.LocationCoordinateListIndex, rowIndex, false);
        }
      }
    }
  }

  /**
   * Builds an unmanaged DeviceActivityBasicData holding the same values as a managed one. Beyond
   * maxDepth, or for a null input, it returns null. The cache records each copy with the
   * shallowest depth at which it was made; a revisit at the same or greater depth returns the
   * cached copy, while a shallower revisit fills the copy again and lowers minDepth. Example:
   * first copied at depth 2, seen again at depth 1, it is refilled with minDepth 1; seen later at
   * depth 3, the cached object is returned.
   */
  public static DeviceActivityBasicData createDetachedCopy(DeviceActivityBasicData realmObject,
      int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
    DeviceActivityBasicData standaloneObject;
    if (cachedObject == null) {
      standaloneObject = new DeviceActivityBasicData();
      // The copy is registered before any fields are filled, so a repeated visit to the same
      // source during this copy returns this object instead of creating another.
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, standaloneObject));
    } else {
      if (currentDepth >= cachedObject.minDepth) {
        return (DeviceActivityBasicData)cachedObject.object;
      }
      // The existing copy object is reused and refilled, so references already handed out for it
      // see the refreshed values.
      standaloneObject = (DeviceActivityBasicData) cachedObject.object;
      cachedObject.minDepth = currentDepth;
    }
    DeviceActivityBasicDataRealmProxyInterface standaloneObjectProxy = (DeviceActivityBasicDataRealmProxyInterface) standaloneObject;
    DeviceActivityBasicDataRealmProxyInterface realmObjectProxy = (DeviceActivityBasicDataRealmProxyInterface) realmObject;
    standaloneObjectProxy.realmSet$userId(realmObjectProxy.realmGet$userId());
    standaloneObjectProxy.realmSet$title(realmObjectProxy.realmGet$title());
    standaloneObjectProxy.realmSet$description(realmObjectProxy.realmGet$description());
    // The key is copied onto the plain model object, which has no proxy construction rules, unlike
    // the managed target in copy and update.
    standaloneObjectProxy.realmSet$startDate(realmObjectProxy.realmGet$startDate());
    standaloneObjectProxy.realmSet$timeTaken(realmObjectProxy.realmGet$timeTaken());
    standaloneObjectProxy.realmSet$activityDistance(realmObjectProxy.realmGet$activityDistance());
    standaloneObjectProxy.realmSet$activityMaxSpeed(realmObjectProxy.realmGet$activityMaxSpeed());
    standaloneObjectProxy.realmSet$activityAvgSpeed(realmObjectProxy.realmGet$activityAvgSpeed());
    standaloneObjectProxy.realmSet$activityPower(realmObjectProxy.realmGet$activityPower());
    standaloneObjectProxy.realmSet$activityCadence(realmObjectProxy.realmGet$activityCadence());
    standaloneObjectProxy.realmSet$activityElevation(realmObjectProxy.realmGet$activityElevation());
    standaloneObjectProxy.realmSet$isManual(realmObjectProxy.realmGet$isManual());
    // Each list is copied into a new unmanaged RealmList with addAll, so the detached object does
    // not share the managed list and later changes in the Realm do not show through it.
    standaloneObjectProxy.realmSet$imageList(new RealmList<String>());
    standaloneObjectProxy.realmGet$imageList().addAll(realmObjectProxy.realmGet$imageList());
    standaloneObjectProxy.realmSet$ActivityId(realmObjectProxy.realmGet$ActivityId());
    standaloneObjectProxy.realmSet$IsLive(realmObjectProxy.realmGet$IsLive());
    standaloneObjectProxy.realmSet$IsFirst(realmObjectProxy.realmGet$IsFirst());
    standaloneObjectProxy.realmSet$IsLast(realmObjectProxy.realmGet$IsLast());
    standaloneObjectProxy.realmSet$ActivityStartDate(realmObjectProxy.realmGet$ActivityStartDate());
    standaloneObjectProxy.realmSet$ElevationList(new RealmList<Double>());
    standaloneObjectProxy.realmGet$ElevationList().addAll(realmObjectProxy.realmGet$ElevationList());
    standaloneObjectProxy.realmSet$SpeedList(new RealmList<Double>());
    standaloneObjectProxy.realmGet$SpeedList().addAll(realmObjectProxy.realmGet$SpeedList());
    standaloneObjectProxy.realmSet$ActivityCalorie(realmObjectProxy.realmGet$ActivityCalorie());
    standaloneObjectProxy.realmSet$LocationCoordinateList(realmObjectProxy.realmGet$LocationCoordinateList());
    return standaloneObject;
  }

  /**
   * Overwrites every field except startDate on an existing managed object from newObject, using
   * the proxy setters so each write validates the Realm. The primary key is left out because its
   * setter throws once construction has finished, and copyOrUpdate found this row by that same
   * key. Value lists are replaced through their setters, which clear the old elements first.
   */
  static DeviceActivityBasicData update(Realm realm, DeviceActivityBasicData realmObject,
      DeviceActivityBasicData newObject, Map<RealmModel, RealmObjectProxy> cache) {
    DeviceActivityBasicDataRealmProxyInterface realmObjectTarget = (DeviceActivityBasicDataRealmProxyInterface) realmObject;
    DeviceActivityBasicDataRealmProxyInterface realmObjectSource = (DeviceActivityBasicDataRealmProxyInterface) newObject;
    realmObjectTarget.realmSet$userId(realmObjectSource.realmGet$userId());
    realmObjectTarget.realmSet$title(realmObjectSource.realmGet$title());
    realmObjectTarget.realmSet$description(realmObjectSource.realmGet$description());
    realmObjectTarget.realmSet$timeTaken(realmObjectSource.realmGet$timeTaken());
    realmObjectTarget.realmSet$activityDistance(realmObjectSource.realmGet$activityDistance());
    realmObjectTarget.realmSet$activityMaxSpeed(realmObjectSource.realmGet$activityMaxSpeed());
    realmObjectTarget.realmSet$activityAvgSpeed(realmObjectSource.realmGet$activityAvgSpeed());
    realmObjectTarget.realmSet$activityPower(realmObjectSource.realmGet$activityPower());
    realmObjectTarget.realmSet$activityCadence(realmObjectSource.realmGet$activityCadence());
    realmObjectTarget.realmSet$activityElevation(realmObjectSource.realmGet$activityElevation());
    realmObjectTarget.realmSet$isManual(realmObjectSource.realmGet$isManual());
    realmObjectTarget.realmSet$imageList(realmObjectSource.realmGet$imageList());
    realmObjectTarget.realmSet$ActivityId(realmObjectSource.realmGet$ActivityId());
    realmObjectTarget.realmSet$IsLive(realmObjectSource.realmGet$IsLive());
    realmObjectTarget.realmSet$IsFirst(realmObjectSource.realmGet$IsFirst());
    realmObjectTarget.realmSet$IsLast(realmObjectSource.realmGet$IsLast());
    realmObjectTarget.realmSet$ActivityStartDate(realmObjectSource.realmGet$ActivityStartDate());
    realmObjectTarget.realmSet$ElevationList(realmObjectSource.realmGet$ElevationList());
    realmObjectTarget.realmSet$SpeedList(realmObjectSource.realmGet$SpeedList());
    realmObjectTarget.realmSet$ActivityCalorie(realmObjectSource.realmGet$ActivityCalorie());
    realmObjectTarget.realmSet$LocationCoordinateList(realmObjectSource.realmGet$LocationCoordinateList());
    return realmObject;
  }

  /**
   * Returns Invalid object when RealmObject.isValid reports the proxy unusable, before any column
   * is read. Otherwise it lists all fields in schema order, printing null as the text null and
   * value lists only as type and size, for example {imageList:RealmList<String>[3]}.
   */
  @Override
  public String toString() {
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("DeviceActivityBasicData = proxy[");
    stringBuilder.append("{userId:");
    stringBuilder.append(realmGet$userId() != null ? realmGet$userId() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{title:");
    stringBuilder.append(realmGet$title() != null ? realmGet$title() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{description:");
    stringBuilder.append(realmGet$description() != null ? realmGet$description() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{startDate:");
    stringBuilder.append(realmGet$startDate() != null ? realmGet$startDate() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{timeTaken:");
    stringBuilder.append(realmGet$timeTaken());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{activityDistance:");
    stringBuilder.append(realmGet$activityDistance() != null ? realmGet$activityDistance() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{activityMaxSpeed:");
    stringBuilder.append(realmGet$activityMaxSpeed() != null ? realmGet$activityMaxSpeed() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{activityAvgSpeed:");
    stringBuilder.append(realmGet$activityAvgSpeed() != null ? realmGet$activityAvgSpeed() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{activityPower:");
    stringBuilder.append(realmGet$activityPower() != null ? realmGet$activityPower() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{activityCadence:");
    stringBuilder.append(realmGet$activityCadence() != null ? realmGet$activityCadence() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{activityElevation:");
    stringBuilder.append(realmGet$activityElevation() != null ? realmGet$activityElevation() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{isManual:");
    stringBuilder.append(realmGet$isManual() != null ? realmGet$isManual() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{imageList:");
    // Only the list size is printed, so large series do not flood the output.
    stringBuilder.append("RealmList<String>[").append(realmGet$imageList().size()).append("]");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{ActivityId:");
    stringBuilder.append(realmGet$ActivityId() != null ? realmGet$ActivityId() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{IsLive:");
    stringBuilder.append(realmGet$IsLive() != null ? realmGet$IsLive() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{IsFirst:");
    stringBuilder.append(realmGet$IsFirst() != null ? realmGet$IsFirst() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{IsLast:");
    stringBuilder.append(realmGet$IsLast() != null ? realmGet$IsLast() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{ActivityStartDate:");
    stringBuilder.append(realmGet$ActivityStartDate() != null ? realmGet$ActivityStartDate() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{ElevationList:");
    stringBuilder.append("RealmList<Double>[").append(realmGet$ElevationList().size()).append("]");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{SpeedList:");
    stringBuilder.append("RealmList<Double>[").append(realmGet$SpeedList().size()).append("]");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{ActivityCalorie:");
    stringBuilder.append(realmGet$ActivityCalorie() != null ? realmGet$ActivityCalorie() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{LocationCoordinateList:");
    stringBuilder.append(realmGet$LocationCoordinateList() != null ? realmGet$LocationCoordinateList() : "null");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  /**
   * Gives static helpers such as copyOrUpdate and insert access to the realm and row behind a
   * managed object; it is null until realm$injectObjectContext has run.
   */
  @Override
  public ProxyState<?> realmGet$proxyState() {
    return proxyState;
  }

  /**
   * Identity comes from the Realm file path, the table name and the row index, not from field
   * values, so two proxies for the same row hash alike even when obtained separately. The long row
   * index is folded into an int by xoring its halves: row index 5 gives 5, and row index 2^32 + 5
   * gives 5 xor 1 = 4.
   */
  @Override
  public int hashCode() {
    String realmName = proxyState.getRealm$realm().getPath();
    String tableName = proxyState.getRow$realm().getTable().getName();
    long rowIndex = proxyState.getRow$realm().getIndex();

    // Standard 17 and 31 accumulation; a null path or table name contributes 0 instead of
    // throwing.
    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  /**
   * Consistent with hashCode: true only for proxies of exactly this class that point at the same
   * path, table name and row index. Field values are never compared, and a plain
   * DeviceActivityBasicData is never equal to a proxy because getClass differs.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    DeviceActivityBasicDataRealmProxy aDeviceActivityBasicData = (DeviceActivityBasicDataRealmProxy)o;

    String path = proxyState.getRealm$realm().getPath();
    String otherPath = aDeviceActivityBasicData.proxyState.getRealm$realm().getPath();
    // Null-tolerant comparison: two null paths count as equal, and a null against a non-null path
    // does not.
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    String tableName = proxyState.getRow$realm().getTable().getName();
    String otherTableName = aDeviceActivityBasicData.proxyState.getRow$realm().getTable().getName();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    if (proxyState.getRow$realm().getIndex() != aDeviceActivityBasicData.proxyState.getRow$realm().getIndex()) return false;

    return true;
  }

  /**
   * Name of the backing table: the model name with the class_ prefix Realm uses for model tables.
   */
  public static String getTableName() {
    return "class_DeviceActivityBasicData";
  }

  /**
   * Holds the column index of each property for one schema, resolved by name so the accessors
   * never look columns up by string. It must stay in step with FIELD_NAMES and the schema builder:
   * a new property needs a field here, an addColumnDetails call and a line in copy.
   */
  static final class DeviceActivityBasicDataColumnInfo extends ColumnInfo {
    long userIdIndex;
    long titleIndex;
    long descriptionIndex;
    long startDateIndex;
    long timeTakenIndex;
    long activityDistanceIndex;
    long activityMaxSpeedIndex;
    long activityAvgSpeedIndex;
    long activityPowerIndex;
    long activityCadenceIndex;
    long activityElevationIndex;
    long isManualIndex;
    long imageListIndex;
    long ActivityIdIndex;
    long IsLiveIndex;
    long IsFirstIndex;
    long IsLastIndex;
    long ActivityStartDateIndex;
    long ElevationListIndex;
    long SpeedListIndex;
    long ActivityCalorieIndex;
    long LocationCoordinateListIndex;

    DeviceActivityBasicDataColumnInfo(OsSchemaInfo schemaInfo) {
      // super(22) sizes the base class for the 22 columns, matching the property count used by the
      // schema builder.
      super(22);
      // The object schema is fetched by the model's class name; each addColumnDetails call below
      // looks up one property in it and returns that property's column index.
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DeviceActivityBasicData");
      this.userIdIndex = addColumnDetails("userId", objectSchemaInfo);
      this.titleIndex = addColumnDetails("title", objectSchemaInfo);
      this.descriptionIndex = addColumnDetails("description", objectSchemaInfo);
      this.startDateIndex = addColumnDetails("startDate", objectSchemaInfo);
      this.timeTakenIndex = addColumnDetails("timeTaken", objectSchemaInfo);
      this.activityDistanceIndex = addColumnDetails("activityDistance", objectSchemaInfo);
      this.activityMaxSpeedIndex = addColumnDetails("activityMaxSpeed", objectSchemaInfo);
      this.activityAvgSpeedIndex = addColumnDetails("activityAvgSpeed", objectSchemaInfo);
      this.activityPowerIndex = addColumnDetails("activityPower", objectSchemaInfo);
      this.activityCadenceIndex = addColumnDetails("activityCadence", objectSchemaInfo);
      this.activityElevationIndex = addColumnDetails("activityElevation", objectSchemaInfo);
      this.isManualIndex = addColumnDetails("isManual", objectSchemaInfo);
      this.imageListIndex = addColumnDetails("imageList", objectSchemaInfo);
      this.ActivityIdIndex = addColumnDetails("ActivityId", objectSchemaInfo);
      this.IsLiveIndex = addColumnDetails("IsLive", objectSchemaInfo);
      this.IsFirstIndex = addColumnDetails("IsFirst", objectSchemaInfo);
      this.IsLastIndex = addColumnDetails("IsLast", objectSchemaInfo);
      this.ActivityStartDateIndex = addColumnDetails("ActivityStartDate", objectSchemaInfo);
      this.ElevationListIndex = addColumnDetails("ElevationList", objectSchemaInfo);
      this.SpeedListIndex = addColumnDetails("SpeedList", objectSchemaInfo);
      this.ActivityCalorieIndex = addColumnDetails("ActivityCalorie", objectSchemaInfo);
      this.LocationCoordinateListIndex = addColumnDetails("LocationCoordinateList", objectSchemaInfo);
    }

    /**
     * Copy constructor used by copy(boolean); the base class receives the source and the
     * mutability flag, and copy(src, this) transfers every index field.
     */
    DeviceActivityBasicDataColumnInfo(ColumnInfo src, boolean mutable) {
      super(src, mutable);
      copy(src, this);
    }

    /**
     * Produces a copy of this column info with the requested mutability by calling the copy
     * constructor.
     */
    @Override
    protected final ColumnInfo copy(boolean mutable) {
      return new DeviceActivityBasicDataColumnInfo(this, mutable);
    }

    /**
     * Copies every index field from source to destination; an index left out here would keep its
     * default of 0 in the destination.
     */
    @Override
    protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
      final DeviceActivityBasicDataColumnInfo src = (DeviceActivityBasicDataColumnInfo) rawSrc;
      final DeviceActivityBasicDataColumnInfo dst = (DeviceActivityBasicDataColumnInfo) rawDst;
      dst.userIdIndex = src.userIdIndex;
      dst.titleIndex = src.titleIndex;
      dst.descriptionIndex = src.descriptionIndex;
      dst.startDateIndex = src.startDateIndex;
      dst.timeTakenIndex = src.timeTakenIndex;
      dst.activityDistanceIndex = src.activityDistanceIndex;
      dst.activityMaxSpeedIndex = src.activityMaxSpeedIndex;
      dst.activityAvgSpeedIndex = src.activityAvgSpeedIndex;
      dst.activityPowerIndex = src.activityPowerIndex;
      dst.activityCadenceIndex = src.activityCadenceIndex;
      dst.activityElevationIndex = src.activityElevationIndex;
      dst.isManualIndex = src.isManualIndex;
      dst.imageListIndex = src.imageListIndex;
      dst.ActivityIdIndex = src.ActivityIdIndex;
      dst.IsLiveIndex = src.IsLiveIndex;
      dst.IsFirstIndex = src.IsFirstIndex;
      dst.IsLastIndex = src.IsLastIndex;
      dst.ActivityStartDateIndex = src.ActivityStartDateIndex;
      dst.ElevationListIndex = src.ElevationListIndex;
      dst.SpeedListIndex = src.SpeedListIndex;
      dst.ActivityCalorieIndex = src.ActivityCalorieIndex;
      dst.LocationCoordinateListIndex = src.LocationCoordinateListIndex;
    }
  }
}
