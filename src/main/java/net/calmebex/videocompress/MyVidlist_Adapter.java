/*
 * Binds a list of videos to rows that show each video's path, name and thumbnail. A holder cached
 * in the row's tag lets recycled rows skip view lookups. Glide loads each thumbnail from the
 * video's path, and tapping a thumbnail passes that path to MainActivity.choosedata.
 */
package net.calmebex.videocompress;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

public class MyVidlist_Adapter extends BaseAdapter {

    private final Context mContext;
    /**
     * Every element must be a Myvideo, because getView casts each one.
     */
    private final List<Object> videos;

    public MyVidlist_Adapter(Context context, List<Object> videos) {
        this.mContext = context;
        this.videos = videos;
    }

    @Override
    public int getCount() {
        return videos.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    private class ViewHolder {
        private final ImageView imageViewCoverArt;
        private final TextView pathurl, flname;

        public ViewHolder(TextView url, TextView nama, ImageView thumbs) {
            this.pathurl = url;
            this.flname = nama;
            this.imageViewCoverArt = thumbs;

        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Myvideo video = (Myvideo) videos.get(position);
        View rowView = convertView;
        // Only new rows are inflated and have their children looked up. A recycled convertView
        // already carries its holder in the tag.
        if (rowView == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            rowView = inflater.inflate(R.layout.linearlayout_book, null);
            // cache view fields into the holder
            ImageView imageViewCoverArt = rowView.findViewById(R.id.gambarcover);
            TextView pathUrlView = rowView.findViewById(R.id.txt_pahturl);
            TextView flnameView = rowView.findViewById(R.id.txt_flname);
            ViewHolder holder = new ViewHolder(pathUrlView, flnameView, imageViewCoverArt);

            rowView.setTag(holder);
        }

        ViewHolder holder = (ViewHolder) rowView.getTag();
        holder.pathurl.setText(video.getPaths());
        holder.flname.setText(video.getNama());
        // The selected state lets a marquee-ellipsized TextView scroll.
        holder.flname.setSelected(true);

        //ini buat gambar nya
        Glide.with(mContext)
                .asBitmap()
                .load(video.getPaths())
                .centerCrop()
                .into(holder.imageViewCoverArt);

        // The listener is replaced on every bind, so a recycled row acts on its current video. The
        // cast requires the view's context to be a MainActivity.
        holder.imageViewCoverArt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) v.getContext()).choosedata(video.getPaths());
            }
        });

        return rowView;
    }

}
