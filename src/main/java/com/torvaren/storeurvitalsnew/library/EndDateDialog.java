/*
 * Lets the user set an end date after a start date, either as a count of days, months or years
 * added to the start or as a date chosen in a picker. The spinner position picks the mode:
 * positions 0–2 show the amount field and position 3 shows the date field. Each change to the
 * amount or the mode runs updateEndDate, which recomputes the end and stores it through
 * setEndDate. onDateSet stores picked dates after checking they are not before the start. confirm
 * passes the stored end date and mode to the DateSetListener and dismisses. initialize must run
 * before onCreateView, which reads the start and the previous end.
 */
package com.torvaren.storeurvitalsnew.library;

import org.joda.time.DateTime;
import org.joda.time.DateTimeComparator;
import org.joda.time.Days;
import org.joda.time.Months;
import org.joda.time.Period;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.torvaren.storeurvitals.R;
import com.torvaren.storeurvitalsnew.medication.adapter.SpinnerPopupAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;

public class EndDateDialog extends android.support.v4.app.DialogFragment implements TextWatcher, View.OnClickListener, DatePickerDialog.OnDateSetListener
{
    /**
     * Months are zero-based as in Calendar, which is why the Joda DateTimes below add one.
     * initialMenuPosition is the mode given at creation. menuPosition is the mode stored with the
     * last end date, and it is what confirm reports.
     */
    int startYear, startMonth, startDay, initialMenuPosition, endYear, endMonth, endDay, menuPosition;
    String endDateString;
    View rootView;
    EditText amountEdit, dateEdit;
    TextView endDateText; 

    private DateSetListener dateSetListener;
       /**
        * Assigned by DatePickerClickListener on each tap of the date field.
        */
       DatePickerDialog datePickerDialog;
    Button doneButton;
   Spinner menuSpinner;



    /**
     * Rebuilds the amount from the stored start and previous end so the dialog reopens on the
     * earlier choice. The start is taken at midnight and the end at 23:59:59. For example, day 10
     * to day 25 of the same month gives 15 in Days mode. Writing amountEdit fires onTextChanged,
     * which then recomputes the end from this amount.
     */
    private void updateAmount()
    {
        menuSpinner.setSelection(initialMenuPosition);
        setEndDate(endYear, endMonth, endDay, initialMenuPosition);
        DateTime start = new DateTime(startYear, startMonth + 1, startDay, 0, 0, 0);
        DateTime end = new DateTime(endYear, endMonth + 1, endDay, 23, 59, 59);
        Period interval = new Period(start, end);

        switch (initialMenuPosition)
        {
            case 0 :
                Days days = Days.daysBetween(start.toLocalDate(), end.toLocalDate());
                int diffDay = days.getDays();
                amountEdit.setText(diffDay +"");
                break;
            case 1 :
                Months months = Months.monthsBetween(start, end);
                int diffMonth = months.getMonths();
                amountEdit.setText(diffMonth +"");
                break;
            case 2 :
                int diffYear = interval.getYears();
                amountEdit.setText(diffYear +"");
                break;
            default :
                amountEdit.setText(0+"");
                break;
        }

    }

    private void setListeners()
    {

        menuSpinner.setOnItemSelectedListener(new MenuSelectionListener(this));
        doneButton.setOnClickListener(new DoneClickListener(this));
        dateEdit.setOnClickListener(new DatePickerClickListener(this));
    }

    /**
     * The amount field is disabled and hidden and the keyboard is suppressed. With the spinner at
     * 3, updateEndDate only re-stores the current end under the new mode.
     */
    final void showDateMode()
    {
        amountEdit.setEnabled(false);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dateEdit.setVisibility(View.VISIBLE);
        amountEdit.setVisibility(View.GONE);
        updateEndDate(startYear, startMonth, startDay);
    }

    /**
     * Reruns updateEndDate so the end follows the existing amount in the newly chosen unit. For
     * example, an amount of 2 switched from Days to Months puts the end two months past the start.
     */
    final void showNumberMode()
    {

        amountEdit.setEnabled(true);
        dateEdit.setVisibility(View.GONE);
        amountEdit.setVisibility(View.VISIBLE);
        updateEndDate(startYear, startMonth, startDay);
    }

    /**
     * The row order fixes positions 0 to 3 (Days, Months, Years, Date), which updateAmount,
     * updateEndDate and MenuSelectionListener all switch on.
     */
    private void populateMenu()
    {


        ArrayList<HashMap<String,String>> menuItems  = new ArrayList<HashMap<String,String>>();
        for(int i = 0; i < 4; i++)
        {
            HashMap<String,String> map = new HashMap<String,String>();
            if(i == 0)
            {

                map.put("item","Days");
            }
            else if(i == 1)
            {

                map.put("item","Months");
            }
            else if(i == 2)
            {

                map.put("item","Years");
            }
            else if(i == 3)
            {
                map.put("item","Date");
            }
            else
            {
                map.put("item","Days");
            }



            menuItems.add(map);
        }


        SpinnerPopupAdapter menuAdapter = new SpinnerPopupAdapter(getActivity(), menuItems);
        menuSpinner.setAdapter(menuAdapter);

    }

    private void bindViews()
    {
        endDateText = (TextView) rootView.findViewById(R.id.DialogueEndDate_date_txt);
        menuSpinner = (Spinner) rootView.findViewById(R.id.DialogueEndDate_menu_sp);
        amountEdit = (EditText) rootView.findViewById(R.id.DialogueEndDate_YMD_edt);
        dateEdit  = (EditText)rootView.findViewById(R.id.DialogueEndDate_date_edt);
        doneButton = (Button) rootView.findViewById(R.id.dialogue_done);
        // The watcher is registered before updateAmount fills the field, so that first fill also
        // flows into updateEndDate.
        amountEdit.addTextChangedListener(this);
    }


    /**
     * Reports the stored menuPosition rather than the live spinner value. With no listener set,
     * the dialog only dismisses.
     */
    final void confirm()
    {
        if(dateSetListener!=null)
            dateSetListener.onDateSelected(endYear, endMonth, endDay, menuPosition);

        dismiss();
    }

    @Override
    public void onClick(View v) {

    }

    public static EndDateDialog newInstance(DateSetListener dateSetListener, int year, int month, int day, int menuSelection, boolean toleranceVisible, int prevYear, int prevMonth, int prevDay)
    {
        EndDateDialog dialog = new EndDateDialog();
        dialog.initialize(dateSetListener, year, month, day, menuSelection, prevYear, prevMonth, prevDay);
        return dialog;
    }

    /**
     * Stores the end date and mode, and shows the yyyy-MM-dd text in both the summary and the date
     * field.
     */
    private void setEndDate(int year, int month, int day, int menuSelection)
    {
        endDateString = formatDate(year, month, day, 0,0);
        endYear = year; endMonth = month; endDay = day; menuPosition = menuSelection;
        endDateText.setText(endDateString );
        dateEdit.setText(endDateString);
    }


    /**
     * Every caller passes the start date. The calendar is set to the end of that day, and the
     * count is added in the selected unit. Calendar.add clamps the day, so day 31 plus one month
     * lands on the last day of a shorter month. A negative count leaves the end unchanged. An
     * empty field in a count mode disables Done.
     */
    private void updateEndDate(int year, int month, int day)
    {
        Calendar cal = Calendar.getInstance();
        cal.set(year, month, day, 23, 59);

        if (amountEdit.getText().toString().trim().length() != 0 && menuSpinner.getSelectedItemPosition() < 3)
        {
            doneButton.setEnabled(true);
            int numberSelected = Integer.parseInt(amountEdit.getText().toString());

            if (numberSelected >= 0 && menuSpinner.getSelectedItemPosition() == 0)
            {
                cal.add(Calendar.DATE, numberSelected);
                setEndDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE), menuSpinner.getSelectedItemPosition());
            }

            else if (numberSelected >= 0 && menuSpinner.getSelectedItemPosition() == 1)
            {
                cal.add(Calendar.MONTH, numberSelected);
                setEndDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE), menuSpinner.getSelectedItemPosition());
            }

            else if (numberSelected >= 0 && menuSpinner.getSelectedItemPosition() == 2)
            {
                cal.add(Calendar.YEAR, numberSelected);
                setEndDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE), menuSpinner.getSelectedItemPosition());
            }

            Log.d("ymdEdt.getText().toString().trim().length() != 0 && menuSp.getSelectedItemPosition()<3"," ymdEdt.getText().toString().trim().length() != 0 && menuSp.getSelectedItemPosition()<3");


        }
        else if (amountEdit.getText().toString().trim().length() == 0 && menuSpinner.getSelectedItemPosition() < 3) {
            doneButton.setEnabled(false);
            Log.d("ymdEdt.getText().toString().trim().length() == 0 && menuSp.getSelectedItemPosition()<3", " ymdEdt.getText().toString().trim().length() != 0 && menuSp.getSelectedItemPosition()<3");

        } else if (menuSpinner.getSelectedItemPosition() == 3) {
            doneButton.setEnabled(true);
            setEndDate(endYear, endMonth, endDay, menuSpinner.getSelectedItemPosition());
        }

    }

    /**
     * Compares the given day at 23:59:59 against the start at midnight. Any day on or after the
     * start gives a positive result, and only earlier days give -1, which is the value onDateSet
     * tests.
     */
    public int compareWithStart(int year, int month, int day)
    {
        DateTime start = new DateTime(startYear, startMonth + 1, startDay, 0, 0, 0);
        DateTime end= new DateTime(year, month + 1, day, 23, 59, 59);
        return DateTimeComparator.getInstance().compare(end, start );
    }

    /**
     * Views are bound before the menu, listeners and amount use them. updateAmount runs last, so
     * its text change reaches a fully wired dialog.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                                ViewGroup container, Bundle savedInstanceState) {
       getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        rootView= inflater.inflate(R.layout.dialogue_end_date,null);
        bindViews();
        populateMenu();

        setListeners();
        updateAmount();
        return rootView;
    }
    /**
     * The month is zero-based. The default calendar is lenient, so out-of-range parts roll into
     * the next unit instead of failing.
     */
    public String formatDate(int year, int month, int day, int hour, int min) {
        SimpleDateFormat curFormater = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = new GregorianCalendar();
        calendar.set(year, month, day, hour, min, 0);

        return curFormater.format(calendar.getTime());
    }


    /**
     * A date before the start is rejected: the previous end is stored again under the current
     * mode, and a toast explains why.
     */
    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth) {
        if(compareWithStart(year, monthOfYear, dayOfMonth)!=-1)
        {
            setEndDate(year, monthOfYear, dayOfMonth, menuSpinner.getSelectedItemPosition());
        } else
        {
            setEndDate(endYear, endMonth, endDay, menuSpinner.getSelectedItemPosition());
            Toast.makeText(getActivity(), "Cannot set a past date to the selected start date.", Toast.LENGTH_SHORT).show();
        }
    }

    public void setListener(DateSetListener dateSetListener) {
        this.dateSetListener = dateSetListener;
    }

    /**
     * Stores the start date and mode, and seeds the end fields with the previous choice that
     * updateAmount and the picker start from.
     */
    public void initialize(DateSetListener dateSetListener, int year, int month, int day, int menuSelection, int prevYear, int prevMonth, int prevDay) {
        this.dateSetListener= dateSetListener;
        this.startYear = year; this.startMonth = month; this.startDay = day; this.initialMenuPosition = menuSelection;
        this.endYear = prevYear; this.endMonth = prevMonth; this.endDay= prevDay;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Each edit of the amount field recomputes the end date from the start.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

       updateEndDate(startYear, startMonth, startDay);
    }

}
