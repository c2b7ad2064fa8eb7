/*
 * Shows tagline questions as single-choice radio rows and keeps one selected question in
 * selQuestion. onBindViewHolder compares each row's question id with that selection to decide
 * whether the radio is checked and the answer box is filled. Questions with a hint get an answer
 * box whose TextWatcher writes typed text back into the list item. setAnswer only matches an
 * answer into the list if setQuestions ran first; otherwise it just stores the passed object.
 * Tapping a radio moves the selection and redraws every row.
 */
package com.alrira.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.alrira.StaticData;
import com.alrira.bo.TagLine_Question_Bo;

import java.util.List;

import alrira.com.R;

public class TagLineQuestionsAdapter extends RecyclerView.Adapter<TagLineQuestionsAdapter.TaglineQuesViewHolder>{
	private List<TagLine_Question_Bo> mQuestions;
	/**
	 * The single selected question, which getSelQuestion hands back to the caller.
	 */
	private TagLine_Question_Bo selQuestion;

	public void setQuestions(List<TagLine_Question_Bo> mQuestions){
		this.mQuestions = mQuestions;
		this.notifyDataSetChanged();
	}

	public void setAnswer(TagLine_Question_Bo selQuestion){
		this.selQuestion = selQuestion;
		if(mQuestions!=null&&selQuestion.getAnswer()!=null)
		for (int i = 0; i < mQuestions.size(); i++) {
			if(mQuestions.get(i).getQuestionId()==selQuestion.getQuestionId()){
				mQuestions.get(i).setAnswer(selQuestion.getAnswer()
						.replace(mQuestions.get(i).getQuestion() +" ", ""));
				// Points the selection at the list's own object, so text later typed through the
				// row's watcher is visible via getSelQuestion.
				this.selQuestion = mQuestions.get(i);
				break;
			}
		}
		this.notifyDataSetChanged();
	}


	public TagLine_Question_Bo getSelQuestion(){
		return selQuestion;
	}

	@Override
	public TaglineQuesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new TaglineQuesViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tag_question_row, parent, false));
	}

	@Override
	public void onBindViewHolder(TaglineQuesViewHolder holder, final int position) {
		final TagLine_Question_Bo bo = mQuestions.get(position);

		// The holder may be recycled from another row, so its old watcher is dropped before
		// setText; otherwise filling this row would write into the previous row's question.
		if(holder.mAnswerWatcher!=null){
			holder.mAnswerEdit.removeTextChangedListener(holder.mAnswerWatcher);
			holder.mAnswerWatcher = null;
		}

		// Only the selected row shows its stored answer; every other row is unchecked and cleared.
		if(selQuestion!=null&&selQuestion.getQuestionId()==bo.getQuestionId()){
			holder.mQuesRadio.setChecked(true);
			holder.mAnswerEdit.setText(bo.getAnswer());
		} else{
			holder.mQuesRadio.setChecked(false);
			holder.mAnswerEdit.setText(null);
		}

		// A hint longer than one character makes the row editable: the label gets "..." and the
		// answer box is shown with the hint.
		if(bo.getQuestionHintMessage()!=null && bo.getQuestionHintMessage().length()>1) {
			holder.mQuesRadio.setText(bo.getQuestion()+"...");
			holder.mEditBoxLayout.setVisibility(View.VISIBLE);
			holder.mAnswerText.setText(bo.getQuestion());
			holder.mAnswerEdit.setHint(bo.getQuestionHintMessage());

			holder.mAnswerWatcher = new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {

				}

				@Override
				public void afterTextChanged(Editable s) {
					mQuestions.get(position).setAnswer(s.toString());
				}
			};
			holder.mAnswerEdit.addTextChangedListener(holder.mAnswerWatcher);
		} else{
			holder.mQuesRadio.setText(bo.getQuestion());
			holder.mEditBoxLayout.setVisibility(View.GONE);
		}

		// Selecting redraws all rows so the previously checked radio is unchecked on rebind.
		holder.mQuesRadio.setOnClickListener(v->{
			selQuestion = mQuestions.get(position);
			notifyDataSetChanged();
		});
	}

	@Override
	public int getItemCount() {
		// A null list yields zero rows.
		return mQuestions==null?0:mQuestions.size();
	}

	class TaglineQuesViewHolder extends RecyclerView.ViewHolder {

		AppCompatRadioButton mQuesRadio;
		LinearLayout mEditBoxLayout;
		AppCompatTextView mAnswerText;
		AppCompatEditText mAnswerEdit;
		TextWatcher mAnswerWatcher;

		public TaglineQuesViewHolder(View view) {
			super(view);
			this.bindViews(view);
		}

		private void bindViews(View view) {
			mQuesRadio = (AppCompatRadioButton) view.findViewById(R.id.ques_radio);
			mEditBoxLayout = (LinearLayout) view.findViewById(R.id.edit_box_layout);
			mAnswerText = (AppCompatTextView) view.findViewById(R.id.answerText);
			mAnswerEdit = (AppCompatEditText) view.findViewById(R.id.answerEdit);

			mQuesRadio.setTypeface(StaticData.typeface_regular);
			mAnswerText.setTypeface(StaticData.typeface_bold);
			mAnswerEdit.setTypeface(StaticData.typeface_regular);
		}
	}
}
