/*
 * Hosts a vertical RecyclerView of Accordion items inside a FrameLayout. The three-argument
 * constructor inflates the layout, reads the itemCount styled attribute (default 1), then calls
 * initViews. initViews finds the RecyclerView, fills accordionList with itemCount new Accordion
 * views and hands that list to a new AccordionAdapter. Later, setAccordionList swaps the contents
 * of that same list object and notifies the adapter. The recyclerview and adapter getters throw
 * until initViews has stored those fields, so initViews must run before either is read.
 */
package com.galsavik.ds.accordionlist;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galsavik.ds.accordion.Accordion;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.AccordionAdapter;
import unnamed.BadgeAttrs;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DsLayoutIds;
import unnamed.DsViewIds;
import kotlin.jvm.internal.Intrinsics;

public final class AccordionList
  extends FrameLayout {

  /**
   * Stays null until initViews assigns it; reads go through getRecyclerview, which throws while it
   * is null.
   */
  public RecyclerView recyclerview;

  public AccordionAdapter adapter;

  public RecyclerView.Adapter<RecyclerView.ViewHolder> accordionAdapter;

  @NotNull
  public ArrayList<Accordion> accordionList = new ArrayList();

  /**
   * Set from the itemCount attribute before initViews runs; changing it afterwards neither adds
   * nor removes accordions.
   */
  public int itemCount;

  public final void initViews() {
    // Depends on the layout inflated in the constructor; without that layout the lookup returns
    // null and the check below fails.
    View view = findViewById(DsViewIds.recyclerview);
    Intrinsics.checkNotNullExpressionValue(view, "findViewById<RecyclerView>(R.id.recyclerview)");
    setRecyclerview((RecyclerView) view);
    RecyclerView recyclerView = getRecyclerview();

    Context context = getContext();
    recyclerView.setLayoutManager(new LinearLayoutManager(context));
    int count = this.itemCount;
    int index = 1;
    // Creates itemCount default accordions (1..count inclusive).
    if (1 <= count) {
      // For count 3 the loop adds accordions for index 1, 2 and 3 and stops when index equals
      // count; for count 0 or below the guard skips it and the list stays empty.
      while (true) {
        int next = index + 1;
        Context context1 = getContext();
        Intrinsics.checkNotNullExpressionValue(context1, "context");
        Accordion accordion = new Accordion(context1);
        // Appends rather than replaces, so a second call to initViews adds another itemCount
        // accordions after the existing ones.
        this.accordionList.add(accordion);
        if (index == count) {
          break;
        }
        index = next;
      }
    }
    ArrayList<Accordion> arrayList = this.accordionList;
    // The adapter receives the field's current list object, the same one setAccordionList later
    // clears and refills.
    setAdapter(new AccordionAdapter(arrayList));
    getRecyclerview().setAdapter(getAdapter());
  }

  public final void setAccordionList(@NotNull ArrayList<Accordion> accordionList) {
    Intrinsics.checkNotNullParameter(accordionList, "accordionList");
    // Clearing and refilling keeps the list object the adapter was given; getAdapter throws if
    // initViews has not yet run.
    this.accordionList.clear();
    this.accordionList.addAll(accordionList);
    getAdapter().notifyDataSetChanged();
  }

  @NotNull
  public final RecyclerView.Adapter<RecyclerView.ViewHolder> getAccordionAdapter() {
    RecyclerView.Adapter<RecyclerView.ViewHolder> superClass = this.accordionAdapter;
    if (superClass == null)
      Intrinsics.throwUninitializedPropertyAccessException("accordionAdapter");
    return superClass;
  }

  @NotNull
  public final ArrayList<Accordion> getAccordionList() {
    return this.accordionList;
  }

  /**
   * Same as getAccordionList().size(); getData returns that same list too.
   */
  public final int getAccordionListSize() {
    return this.accordionList.size();
  }

  @NotNull
  public final AccordionAdapter getAdapter() {
    AccordionAdapter accordionAdapter = this.adapter;
    if (accordionAdapter == null)
      Intrinsics.throwUninitializedPropertyAccessException("adapter");
    return accordionAdapter;
  }

  @NotNull
  public final ArrayList<Accordion> getData() {
    return this.accordionList;
  }

  public final int getItemCount() {
    return this.itemCount;
  }

  @NotNull
  public final RecyclerView getRecyclerview() {
    RecyclerView recyclerView = this.recyclerview;
    if (recyclerView == null)
      Intrinsics.throwUninitializedPropertyAccessException("recyclerview");
    return recyclerView;
  }

  public final void setAccordionAdapter(@NotNull RecyclerView.Adapter<RecyclerView.ViewHolder> accordionAdapter) {
    Intrinsics.checkNotNullParameter(accordionAdapter, "<set-?>");
    this.accordionAdapter = accordionAdapter;
  }

  public final void setAdapter(@NotNull AccordionAdapter adapter) {
    Intrinsics.checkNotNullParameter(adapter, "<set-?>");
    this.adapter = adapter;
  }

  public final void setData(@NotNull ArrayList<Accordion> data) {
    Intrinsics.checkNotNullParameter(data, "<set-?>");
    this.accordionList = data;
  }

  public final void setItemCount(int itemCount) {
    this.itemCount = itemCount;
  }

  public final void setRecyclerview(@NotNull RecyclerView recyclerview) {
    Intrinsics.checkNotNullParameter(recyclerview, "<set-?>");
    this.recyclerview = recyclerview;
  }

  // Applies the default arguments selected by the mask bits.
  public AccordionList(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
    // For the two-argument constructor mask is 4: bit 2 is clear so attrs passes through, and bit
    // 4 is set so defStyleAttr becomes 0.
    this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
  }

  public AccordionList(@NotNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0, 4, null);
  }

  public AccordionList(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inflate(context, DsLayoutIds.accordian_list, this);
    // No default style attribute or resource is given, so only attrs and the theme can supply
    // itemCount; when it is absent the value is 1.
    TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, BadgeAttrs.AccordionList, 0, 0);
    setItemCount(typedArray.getInt(BadgeAttrs.AccordionList_itemCount, 1));
    Intrinsics.checkNotNullExpressionValue(typedArray, "context.theme.obtainStyl\u2026emCount, 1)\n            }");
    // Hands the TypedArray back once itemCount has been read; it must not be used after this.
    typedArray.recycle();
    // Runs last so that itemCount is already set and the inflated RecyclerView can be found.
    initViews();
  }
}
