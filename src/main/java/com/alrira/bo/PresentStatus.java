/*
 * Decides which content kind is selected by checking shared selection objects for text, an image
 * bitmap, a selected URL and a document file name. It then writes the matching type name into the
 * object from WhatsNewStatusType.getInstance() and returns that object. The chosen case is kept in
 * a static field that every instance shares.
 */
package com.alrira.bo;

import com.alrira.utils.Utils;

public class PresentStatus {
    public enum PRESNT_STATUS {
         UPLOAD_TEXT, UPLOAD_IMAGE, UPLOAD_VIDEO,UPLOAD_DOC
    }
    /**
     * Static, so it is shared by every instance and overwritten by each call to
     * getPresntStatusType.
     */
    static public PRESNT_STATUS PRESNT_STATUS_2 ;
    /**
     * A value set here lasts only until the next getPresntStatusType call, which resets the field
     * before checking anything.
     */
    public void setPresentStatus(PRESNT_STATUS mpresntStatus){
        PRESNT_STATUS_2 = mpresntStatus ;
    }
    public WhatsNewStatusType getPresntStatusType(){
        PRESNT_STATUS_2 = PRESNT_STATUS.UPLOAD_TEXT;
        WhatsNewStatusType whatsNewStatusType = WhatsNewStatusType.getInstance();
        if( SelectedVideoUrl.getInstance().getEdittext()!=null && !Utils.checkNUll(SelectedVideoUrl.getInstance().getEdittext().getText().toString()) ){
            PRESNT_STATUS_2 = PRESNT_STATUS.UPLOAD_TEXT ;
        }
        // Later checks overwrite earlier ones, so a document wins over a URL and a URL wins over
        // an image. For example, a bitmap plus a selected URL ends as UPLOAD_VIDEO.
        if( SelectedGalleryOrCamImage.getSelectedGalleryOrCamImage().getSelectedGalleryOrCamBitmap() != null ){
            PRESNT_STATUS_2 = PRESNT_STATUS.UPLOAD_IMAGE ;
        }
        if( !Utils.checkNUll(SelectedVideoUrl.getInstance().getSelectedUrl()) ){
            PRESNT_STATUS_2 = PRESNT_STATUS.UPLOAD_VIDEO ;
        }
        if( !Utils.checkNUll(SelectedDocument.getInstnce().getDocument().fileName) ){
            PRESNT_STATUS_2 = PRESNT_STATUS.UPLOAD_DOC ;
        }
        // These three blocks assign only the same outcomes as the checks above, and only when text
        // is present, so they leave the priority order unchanged.
        if( SelectedVideoUrl.getInstance().getEdittext()!=null && !Utils.checkNUll(SelectedVideoUrl.getInstance().getEdittext().getText().toString()) ){
            if(SelectedGalleryOrCamImage.getSelectedGalleryOrCamImage().getSelectedGalleryOrCamBitmap()!=null) {
                PRESNT_STATUS_2 = PRESNT_STATUS.UPLOAD_IMAGE ;
            }
        }
        if( SelectedVideoUrl.getInstance().getEdittext()!=null && !Utils.checkNUll(SelectedVideoUrl.getInstance().getEdittext().getText().toString()) ){
            if( !Utils.checkNUll(SelectedVideoUrl.getInstance().getSelectedUrl()) ){
                PRESNT_STATUS_2 = PRESNT_STATUS.UPLOAD_VIDEO ;
            }
        }
        if( SelectedVideoUrl.getInstance().getEdittext()!=null && !Utils.checkNUll(SelectedVideoUrl.getInstance().getEdittext().getText().toString()) ){
            if( !Utils.checkNUll(SelectedDocument.getInstnce().getDocument().fileName) ){
                PRESNT_STATUS_2 = PRESNT_STATUS.UPLOAD_DOC ;
            }
        }


        // UPLOAD_TEXT maps to an empty type, and the other three cases map to image, video and
        // document.
        switch (PRESNT_STATUS_2){
            case UPLOAD_TEXT:
                whatsNewStatusType.setType("");
                break;
            case UPLOAD_IMAGE:
                whatsNewStatusType.setType("image");
                break;
            case UPLOAD_VIDEO:
                whatsNewStatusType.setType("video");
                break;
            case UPLOAD_DOC:
                whatsNewStatusType.setType("document");
                break;
        }

        return whatsNewStatusType ;
    }
}
