// Stand-in for the TuSDK (not served): download task states.
package org.lasque.tusdk.core.type;

public enum DownloadTaskStatus {
    StatusInit, StatusDowning, StatusDowned, StatusDownFailed, StatusCancel
}

