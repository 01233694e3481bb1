/*
 * Declares image checks by type and URL, one returning a SemsetimeImgType and one returning
 * nothing, plus an OCR call yielding a SemsetimeOcrRecord and a lookup by id.
 */
package com.galleto.datacenter.core;

import com.galleto.datacenter.dal.dao.model.SemsetimeImgType;
import com.galleto.datacenter.dal.dao.model.SemsetimeOcrRecord;

import java.util.Date;

/**
 * 
 * Class Name: OcrImgTypeCore
 *
 */
public interface OcrImgTypeCore {
    
    public SemsetimeImgType checkImg(String imgType,String imgUrl);
    
    public void checkImgAsync(String imgType,String imgUrl);
    
    SemsetimeOcrRecord idCrdImgOcr(String ocrType, String face, Date effectStartTime, Date effectEndTime);
    
    SemsetimeImgType queryRecord(String ocrId);

}
