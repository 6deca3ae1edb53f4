// Stand-in for the Kakao SDK v2 navi CoordType (com.kakao.sdk.navi.model), which no registry here serves.
package com.kakao.sdk.navi.model;

public enum CoordType {
    WGS84
}
