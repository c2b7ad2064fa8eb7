package com.renveLia.cover.containers;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Bottom sheet for a session's actions in the offline agenda details. The details screen only
 * declares a field of this type and shows its actions in its own layout, so the sheet has no
 * content of its own.
 */
public class RenveLiaAgendaBottomSheet extends BottomSheetDialogFragment {
}
