/*
 * Binds a list of Notes_bo into note_row rows and passes edit and delete taps back to the owning
 * screen through UpdateNotescallBack. The adapter keeps its own copy of the list, replaced as a
 * whole by refershData, so the positions it reports refer to that copy. Edit passes the first word
 * of the note's type, while delete asks for confirmation first and then passes the full type.
 */
package com.alrira.mynotes;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alrira.StaticData;
import com.alrira.bo.Notes_bo;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.StringsModel;
import com.alrira.utils.MyAlertUtils;

import java.util.ArrayList;
import java.util.List;

import alrira.com.R;

/**
 * Rows of My notes: what the note is about (its title and type), the note and when it was written,
 * with edit and delete. Edit and delete go back to the screen through UpdateNotescallBack.
 */
public class MyNotesAdapter extends RecyclerView.Adapter<MyNotesAdapter.NoteHolder> {

    /**
     * Implemented by the screen; each pos is the row's adapter position in the adapter's current
     * list.
     */
    public interface UpdateNotescallBack {
        void showAlertForAddNotes(int pos, String type, String tabType, String confId);

        void deleteNote(int pos, String tabType);
    }

    private final UpdateNotescallBack callBack;
    /**
     * The adapter's own copy; later changes to the caller's list do not reach the rows until
     * refershData runs again.
     */
    private final List<Notes_bo> notes = new ArrayList<>();

    public MyNotesAdapter(UpdateNotescallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * A null list simply empties the rows; notifyDataSetChanged then rebinds every row.
     */
    public void refershData(List<Notes_bo> list) {
        notes.clear();
        if (list != null)
            notes.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public NoteHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NoteHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.note_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final NoteHolder holder, int position) {
        final Notes_bo note = notes.get(position);
        holder.title.setText(note.getTitle());
        // The title is hidden when it is blank or the same as the note text, so the same words
        // never show twice.
        holder.title.setVisibility(note.getTitle().trim().length() > 0 && !note.getTitle().equals(note.getNote()) ? View.VISIBLE : View.GONE);
        holder.type.setText(note.getType());
        holder.note.setText(note.getNote());
        holder.date.setText(note.getCreationMoment());
        // The date line is hidden when the note has no creation moment.
        holder.date.setVisibility(note.getCreationMoment().trim().length() > 0 ? View.VISIBLE : View.GONE);
        // The note's kind is the first word of its type ("Person Notes" -> "Person").
        final String kind = note.getType().contains(" ") ? note.getType().split(" ")[0] : note.getType();
        holder.edit.setOnClickListener(v -> {
            // The position is read at tap time, because the one given at bind time can be stale;
            // NO_POSITION means the row is being removed, so the tap is ignored.
            int at = holder.getAdapterPosition();
            // This call always passes "0" as tabType and "" as confId.
            if (at != RecyclerView.NO_POSITION) callBack.showAlertForAddNotes(at, kind, "0", "");
        });
        holder.delete.setOnClickListener(v -> {
            // The row's place is taken when it is tapped: a reload while the question is open
            // leaves the holder without one.
            final int at = holder.getAdapterPosition();
            if (at == RecyclerView.NO_POSITION) return;
            MyAlertUtils.showConfirmationAlert(v.getContext(), StringsModel.getValue(StringsModel.delete_note),
                null, null, 0, new MyAlertListener() {
                    @Override
                    public void posBtnClicked() {
                        // Passes the full type, e.g. "Person Notes", where edit passes only
                        // "Person".
                        callBack.deleteNote(at, note.getType());
                    }

                    @Override
                    public void negBtnClicked() {
                    }
                });
        });
    }

    @Override
    public int getItemCount() {
        return notes.size();
    }

    static class NoteHolder extends RecyclerView.ViewHolder {
        final TextView title, type, note, date;
        final ImageView edit, delete;

        NoteHolder(View view) {
            super(view);
            title = view.findViewById(R.id.noteTitle);
            type = view.findViewById(R.id.noteType);
            note = view.findViewById(R.id.noteText);
            date = view.findViewById(R.id.noteDate);
            edit = view.findViewById(R.id.editNote);
            delete = view.findViewById(R.id.deleteNote);
            // Only the title is set in the bold typeface.
            title.setTypeface(StaticData.typeface_bold);
        }
    }
}
