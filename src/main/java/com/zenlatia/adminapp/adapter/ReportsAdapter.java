/*
 * Feeds a RecyclerView with ReportVIN rows. setFiles swaps in the list and forces a full refresh,
 * onCreateViewHolder inflates the item layout, and onBindViewHolder hands each row's object to its
 * holder. The holder fills the text fields, loads the thumbnail through Picasso and keeps the
 * object so a tap passes it to the Callback. A static counter shared by every adapter instance
 * gives only the first bind a green, thicker border; later binds get the divider colour.
 */
package com.zenlatia.adminapp.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlatia.adminapp.R;
import com.zenlatia.adminapp.internetservices.ReportVIN;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ReportsAdapter extends RecyclerView.Adapter<ReportsAdapter.ReportViewHolder> {

    private List<ReportVIN> reportVINs;
    private final Context context;
    /**
     * Static, so it is shared by all adapter instances; nothing here resets it, and bind sets it
     * to 1 on its first call.
     */
    public static int bindviewcount=0;


    public ReportsAdapter(Context context, Callback callback) {

        this.context = context;
        mCallback = callback;
    }

    private final Callback mCallback;


    public interface Callback {
        void onClicked(ReportVIN reportVIN);
    }

    /**
     * Keeps the caller's list reference, so later edits to that list show only after another
     * notify call.
     */
    public void setFiles(ArrayList<ReportVIN> reportVINs)
    {
        this.reportVINs = reportVINs;
        notifyDataSetChanged();
    }

    @Override
    public ReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.report_item, parent, false);
        return new ReportViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ReportViewHolder holder, int position) {

        // getItemCount returns 0 while the list is null, so this line is reached only after
        // setFiles has supplied one.
        holder.bind(reportVINs.get(position));

    }

    @Override
    public long getItemId(int position) {
        // Uses the row's database _id as the item id.
        return reportVINs.get(position).getId();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (null != reportVINs ? reportVINs.size() : 0);
    }

    public class ReportViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener {
        private final TextView make_model,vin_code,cars_year,date_of_scan;
        private  final ImageView imageView;
        public final LinearLayout linearLayout;
        private ReportVIN reportVIN;

        public ReportViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageview);
            make_model = itemView.findViewById(R.id.make_model);
            vin_code = itemView.findViewById(R.id.vin_code);
            cars_year = itemView.findViewById(R.id.cars_year);
            date_of_scan = itemView.findViewById(R.id.date_of_scan);
            linearLayout = itemView.findViewById(R.id.cv);
            // The whole row is the click target; onClick sends the reportVIN stored by the latest
            // bind, so a recycled holder reports the item it currently shows.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            mCallback.onClicked(reportVIN);

        }
        public void bind(ReportVIN file) {
            reportVIN = file;

            // With the counter static and never reset, only the very first bind gets green with
            // 3px padding; if the top row is later rebound after scrolling, the counter is already
            // 1 and it gets the divider colour.
            if(bindviewcount==0){
                bindviewcount=1;
                linearLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.green));
                linearLayout.setPadding(3, 3, 3, 3);

            }else{
                linearLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.divider));
                linearLayout.setPadding(1, 1, 1, 1);

            }

            // A null or empty thumb URL shows the grey icon directly; otherwise Picasso loads it
            // scaled to 100x100, showing the same icon while loading and on failure.
            if (reportVIN.getThumb() != null && !reportVIN.getThumb().equals("")) {
                Picasso.with(context).load(reportVIN.getThumb()).resize(100, 100).
                        placeholder(R.drawable.ic_photo_grey_600_36dp).error(R.drawable.ic_photo_grey_600_36dp).into(imageView);
            } else {
                imageView.setImageResource(R.drawable.ic_photo_grey_600_36dp);
            }

            make_model.setText( reportVIN.getMake() + " " + reportVIN.getModel());
            vin_code.setText("VIN " + reportVIN.getVincode());
            cars_year.setText("Year: " + reportVIN.getYear());
            date_of_scan.setText(reportVIN.getDate());



        }

        /**
         * Fills the same fields as bind but leaves border colour and padding as they were on this
         * holder.
         */
        public void bindGreen(ReportVIN file) {
            reportVIN = file;



            if (reportVIN.getThumb() != null && !reportVIN.getThumb().equals("")) {
                Picasso.with(context).load(reportVIN.getThumb()).resize(100, 100).
                        placeholder(R.drawable.ic_photo_grey_600_36dp).error(R.drawable.ic_photo_grey_600_36dp).into(imageView);
            } else {
                imageView.setImageResource(R.drawable.ic_photo_grey_600_36dp);
            }

            make_model.setText( reportVIN.getMake() + " " + reportVIN.getModel());
            vin_code.setText("VIN " + reportVIN.getVincode());
            cars_year.setText("Year: " + reportVIN.getYear());
            date_of_scan.setText(reportVIN.getDate());



        }

    }
}
