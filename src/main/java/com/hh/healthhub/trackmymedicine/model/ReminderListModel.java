/*
 * Bundles a reminder list, a missed-medicine list and a map from a string key to a list of
 * strings, and moves all three together through an Android Parcel. writeToParcel writes each
 * collection as a count followed by its elements. ReminderListModelCreator reads each count back
 * to know how many elements to rebuild. Both sides must therefore keep the same order: reminders,
 * then missed medicines, then the map. The nested models are written and read by their own writers
 * and CREATORs.
 */
package com.hh.healthhub.trackmymedicine.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class ReminderListModel implements Parcelable {
   @NotNull
   private List<ReminderModel> reminderModelList;
   @NotNull
   private List<MissedMedicines> missed_medicines;
   @NotNull
   private Map<String, List<String>> duplicateMedicines;
   public static final int $stable;
   @NotNull
   public static final android.os.Parcelable.Creator<ReminderListModel> CREATOR = (android.os.Parcelable.Creator)(new ReminderListModelCreator());

   @NotNull
   public final List<ReminderModel> getReminderModelList() {
      return this.reminderModelList;
   }

   public final void setReminderModelList(@NotNull List<ReminderModel> reminderModelList) {
      Intrinsics.checkNotNullParameter(reminderModelList, "<set-?>");
      this.reminderModelList = reminderModelList;
   }

   @NotNull
   public final List<MissedMedicines> getMissed_medicines() {
      return this.missed_medicines;
   }

   public final void setMissed_medicines(@NotNull List<MissedMedicines> missed_medicines) {
      Intrinsics.checkNotNullParameter(missed_medicines, "<set-?>");
      this.missed_medicines = missed_medicines;
   }

   @NotNull
   public final Map<String, List<String>> getDuplicateMedicines() {
      return this.duplicateMedicines;
   }

   public final void setDuplicateMedicines(@NotNull Map<String, List<String>> duplicateMedicines) {
      Intrinsics.checkNotNullParameter(duplicateMedicines, "<set-?>");
      this.duplicateMedicines = duplicateMedicines;
   }

   public ReminderListModel(@NotNull List<ReminderModel> reminderModelList, @NotNull List<MissedMedicines> missed_medicines, @NotNull Map<String, List<String>> duplicateMedicines) {
      Intrinsics.checkNotNullParameter(reminderModelList, "reminderModelList");
      Intrinsics.checkNotNullParameter(missed_medicines, "missed_medicines");
      Intrinsics.checkNotNullParameter(duplicateMedicines, "duplicateMedicines");
      this.reminderModelList = reminderModelList;
      this.missed_medicines = missed_medicines;
      this.duplicateMedicines = duplicateMedicines;
   }

   // Default-argument constructor: each mask bit selects an empty collection for one parameter.
   public ReminderListModel(List reminderModelList, List missedMedicines, Map duplicateMedicines, int mask, DefaultConstructorMarker marker) {
      // Example: mask 5 replaces reminderModelList and duplicateMedicines with new empty
      // collections and keeps missedMedicines as given.
      this((mask & 1) != 0 ? (List)(new ArrayList()) : reminderModelList,
              (mask & 2) != 0 ? (List)(new ArrayList()) : missedMedicines,
              (mask & 4) != 0 ? (Map)(new HashMap()) : duplicateMedicines);
   }

   public ReminderListModel() {
      // 7 sets all three bits, so the object starts with two empty ArrayLists and an empty HashMap
      // instead of the null arguments.
      this((List)null, (List)null, (Map)null, 7, (DefaultConstructorMarker)null);
   }

   @Override
   public void writeToParcel(@NotNull Parcel out, int flags) {
      Intrinsics.checkNotNullParameter(out, "out");
      List list = this.reminderModelList;
      // The count goes first so the reader can size its list and stop after exactly that many
      // elements; an empty list writes only 0.
      out.writeInt(list.size());
      Iterator iterator = list.iterator();

      while(iterator.hasNext()) {
         ReminderModel reminder = (ReminderModel)iterator.next();
         reminder.writeToParcel(out, flags);
      }

      list = this.missed_medicines;
      out.writeInt(list.size());
      iterator = list.iterator();

      while(iterator.hasNext()) {
         MissedMedicines missed = (MissedMedicines)iterator.next();
         missed.writeToParcel(out, flags);
      }

      Map duplicates = this.duplicateMedicines;
      // Entries are written in the map's own iteration order, which for the default HashMap is
      // unspecified; each entry is a key string followed by its value list.
      out.writeInt(duplicates.size());
      Iterator entryIterator = duplicates.entrySet().iterator();

      while(entryIterator.hasNext()) {
         Entry entry = (Entry)entryIterator.next();
         out.writeString((String)entry.getKey());
         out.writeStringList((List)entry.getValue());
      }

   }

   @Override
   public int describeContents() {
      return 0;
   }

   static {
      $stable = 8;
   }

   public static final class ReminderListModelCreator implements android.os.Parcelable.Creator<ReminderListModel> {
      @Override
      @NotNull
      public final ReminderListModel createFromParcel(@NotNull Parcel in) {
         Intrinsics.checkNotNullParameter(in, "parcel");
         int size = in.readInt();
         // Presizes the list with the count just read; the loop then calls ReminderModel.CREATOR
         // that many times, and each call reads one reminder's bytes.
         List<ReminderModel> reminders = (List)(new ArrayList(size));

         for(int index = 0; index != size; ++index) {
            reminders.add(ReminderModel.CREATOR.createFromParcel(in));
         }

         int missedSize = in.readInt();
         List<MissedMedicines> missed = (List)(new ArrayList(missedSize));

         for(int index = 0; index != missedSize; ++index) {
            missed.add(MissedMedicines.CREATOR.createFromParcel(in));
         }

         int duplicatesSize = in.readInt();
         // A LinkedHashMap keeps entries in the order they appear in the parcel, so iterating the
         // rebuilt map follows the order in which they were written.
         Map<String, List<String>> duplicates = (Map)(new LinkedHashMap(duplicatesSize));

         for(int index = 0; index != duplicatesSize; ++index) {
            // Arguments evaluate left to right, so the key is read before its list, matching the
            // writeString then writeStringList order in writeToParcel.
            duplicates.put(in.readString(), in.createStringArrayList());
         }

         return new ReminderListModel(reminders, missed, duplicates);
      }

      @Override
      @NotNull
      public final ReminderListModel[] newArray(int size) {
         return new ReminderListModel[size];
      }
   }
}
