package com.beldeza.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.beldeza.videoeditorpro.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid of saved GIF files, each played with Glide; a tap is handed to the listener with its
 * position.
 */
public class GifImageAdapter extends RecyclerView.Adapter<GifImageAdapter.GifHolder> {

    private final Context context;
    private final ArrayList<File> gifFiles;
    private final OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    public GifImageAdapter(Context context, ArrayList<File> gifFiles, OnItemClickListener listener) {
        this.context = context;
        this.gifFiles = gifFiles;
        this.listener = listener;
    }

    @NonNull
    @Override
    public GifHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_gif, parent, false);
        return new GifHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final GifHolder holder, int position) {
        Glide.with(context).asGif().load(gifFiles.get(position)).into(holder.imageView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(holder.itemView, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return gifFiles.size();
    }

    static class GifHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        GifHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_gif);
        }
    }
}
