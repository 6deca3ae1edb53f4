/*
 * Wraps org.json lookups so that bad JSON, missing keys, wrong types and empty input come back as
 * null, -1 or "" rather than as exceptions. The jsonParsingToObject methods turn a top-level array
 * into a JSONObject array kept in jsonDatas, which getJsonDatas and getJsonDataSize then read, so
 * a parse must come first. The other methods keep no state.
 */
package kr.co.zalmevio.zalmevio_v01.functions;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonControl {
    /**
     * Result of the last jsonParsingToObject call; null when nothing was parsed, the array was
     * empty or parsing failed, never a zero-length array.
     */
    private JSONObject[] jsonDatas;

    /**
     * -1 stands for "no data", including an empty source array, so a size of 0 is never returned.
     */
    public int getJsonDataSize() {
        if (jsonDatas != null) {
            return jsonDatas.length;
        } else {
            return -1;
        }
    }

    public JSONObject[] getJsonDatas() {
        return jsonDatas;
    }

    public JSONObject[] getJsonDatasByParsing(JSONArray jsonArray) {
        jsonParsingToObject(jsonArray);
        return jsonDatas;
    }

    public JSONObject[] getJsonDatasByParsing(String result) {
        jsonParsingToObject(result);
        return jsonDatas;
    }


    /**
     * All or nothing: if any element is not a JSON object, getJSONObject throws and jsonDatas
     * becomes null rather than partly filled.
     */
    public void jsonParsingToObject(String jsonDocument) {

        try {
            JSONArray jsonArray = new JSONArray(jsonDocument);
            if (jsonArray.length() != 0) {

                jsonDatas = new JSONObject[jsonArray.length()];

                for (int i = 0; i < jsonArray.length(); i++) {
                    jsonDatas[i] = jsonArray.getJSONObject(i);
                }


            } else
                jsonDatas = null;

        } catch (JSONException e) {
            jsonDatas = null;

        }
    }

    /**
     * Same as the String form, with a null array treated like an empty one.
     */
    public void jsonParsingToObject(JSONArray jsonArray) {

        try {
            if (jsonArray != null && jsonArray.length() != 0) {

                jsonDatas = new JSONObject[jsonArray.length()];

                for (int i = 0; i < jsonArray.length(); i++) {
                    jsonDatas[i] = jsonArray.getJSONObject(i);
                }


            } else
                jsonDatas = null;

        } catch (JSONException e) {
            jsonDatas = null;

        }
    }

    /**
     * Null for an empty array, unparseable text, or a first element that is not an object.
     */
    public JSONObject getFirstJsonObjectFromData(String result) {
        try {
            JSONArray jsonArray = new JSONArray(result);
            if (jsonArray.length() != 0) {
                return jsonArray.getJSONObject(0);
            } else
                return null;
        } catch (JSONException e) {
            return null;

        }

    }

    /**
     * Catches every Exception, so a missing key, a value that is not an array, or a null input all
     * give null.
     */
    public JSONArray getJSONArrayFromJsonObject(String result, String key) {
        JSONArray toReturnObj;
        try {
            JSONObject jsonOb = new JSONObject(result);
            if (jsonOb.length() != 0) {
                toReturnObj = jsonOb.getJSONArray(key);
            } else
                return null;
        } catch (Exception e) {
            return null;

        }
        return toReturnObj;
    }

    public JSONArray getJSONArrayFromJsonObject(JSONObject jsonObject, String key) {
        JSONArray toReturnObj;
        try {
            if (jsonObject != null && jsonObject.length() != 0) {
                toReturnObj = jsonObject.getJSONArray(key);
            } else
                return null;
        } catch (Exception e) {
            return null;

        }
        return toReturnObj;
    }

    /**
     * Same null rules as the array lookups, for a value that must be a JSON object.
     */
    public JSONObject getJSONObjectFromJsonObject(String result, String key) {
        JSONObject toReturnObj;
        try {
            JSONObject jsonOb = new JSONObject(result);
            if (jsonOb.length() != 0) {
                toReturnObj = jsonOb.getJSONObject(key);
            } else
                return null;
        } catch (Exception e) {
            return null;

        }
        return toReturnObj;
    }

    public JSONObject getJSONObjectFromJsonObject(JSONObject jsonObject, String key) {
        JSONObject toReturnObj;
        try {
            if (jsonObject != null && jsonObject.length() != 0) {
                toReturnObj = jsonObject.getJSONObject(key);
            } else
                return null;
        } catch (Exception e) {
            return null;

        }
        return toReturnObj;
    }


    /**
     * The "" start value is never returned: every path either overwrites it or returns null.
     */
    public String getStringFromJsonObject(String result, String key) {
        String toReturnObj = "";
        try {
            JSONObject jsonOb = new JSONObject(result);
            if (jsonOb.length() != 0) {
                toReturnObj = jsonOb.getString(key);
            } else
                return null;
        } catch (Exception e) {
            return null;

        }
        return toReturnObj;
    }

    public String getStringFromJsonObject(JSONObject jsonObject, String key) {
        String toReturnObj;
        try {
            if (jsonObject != null && jsonObject.length() != 0) {
                toReturnObj = jsonObject.getString(key);
            } else
                return null;
        } catch (Exception e) {
            return null;

        }
        return toReturnObj;
    }


    /**
     * The result has one slot per key in jObject, not per name in param: an object with 3 keys and
     * 2 names gives 3 slots with the last null, and 5 names fill only the first 3. A null param
     * yields all nulls.
     */
    public String[] getValuesByParams(String[] param, JSONObject jObject) {
        if (jObject == null || jObject.length() == 0) return null;
        String[] values;
        values = new String[jObject.length()];
        for (int i = 0; param != null && i < param.length && i < values.length; i++) {
            values[i] = getValueByParam(param[i], jObject);
        }
        return values;
    }

    /**
     * Same sizing rule after parsing dataString; unparseable text gives null.
     */
    public String[] getValuesByParams(String[] param, String dataString) {
        String[] values;
        try {
            JSONObject jObject = new JSONObject(
                    dataString);
            if (jObject.length() == 0) return null;
            values = new String[jObject.length()];
            for (int i = 0; param != null && i < param.length && i < values.length; i++) {
                values[i] = getValueByParam(param[i], jObject);
            }
        } catch (JSONException e1) {
            return null;
        }

        return values;
    }


    /**
     * A missing key yields "" rather than null, so callers cannot tell it from a stored empty
     * string.
     */
    public String getValueByParam(String para, JSONObject jobj) {
        try {
            return jobj.getString(para);
        } catch (JSONException e) {
            return "";
        }
    }

    /**
     * -1 covers an empty object, bad text, a missing key and a non-numeric value, so it cannot be
     * told apart from a stored -1.
     */
    public int getIntFromJsonObject(String result, String key) {
        int toReturnObj = -1;
        try {
            JSONObject jsonOb = new JSONObject(result);
            if (jsonOb.length() != 0) {
                toReturnObj = jsonOb.getInt(key);
            } else
                return -1;
        } catch (Exception e) {
            return -1;

        }
        return toReturnObj;
    }

    /**
     * Same -1 rules for an already parsed object, with null treated as empty.
     */
    public int getIntFromJsonObject(JSONObject jsonObject, String key) {
        int toReturnObj = -1;
        try {
            if (jsonObject != null && jsonObject.length() != 0) {
                toReturnObj = jsonObject.getInt(key);
            } else
                return -1;
        } catch (Exception e) {
            return -1;

        }
        return toReturnObj;
    }

}
