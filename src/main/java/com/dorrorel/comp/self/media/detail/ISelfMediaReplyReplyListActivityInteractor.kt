/*
 * Joins seven parent interfaces, one imported from the floating views package, into one contract
 * that adds no members.
 */
package com.dorrorel.comp.self.media.detail

import com.dorrorel.comp.views.floating.IMission

interface ISelfMediaReplyReplyListActivityInteractor : ISelfMediaReplyInteractor,
        IMessage, ICallBack, ISelfMediaReplyResultInteractor, IProgress, IMission, ISelfMediaReportListener
