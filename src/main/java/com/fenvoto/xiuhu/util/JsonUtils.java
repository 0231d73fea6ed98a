/*
 * Reads text files from the app's assets and turns region data into lists. getCitys maps
 * cities_provinces.json onto ProvincesEntity objects with fastjson. initDatas walks address.json
 * and appends to the static name and code lists, which are indexed in parallel: position p is a
 * province, [p][c] a city in it, and [p][c][d] a district of that city. The lists are shared
 * across the process and initDatas never clears them, so calling it twice appends every province
 * again.
 */
package com.fenvoto.xiuhu.util;

import android.content.Context;
import android.content.res.AssetManager;

import com.alibaba.fastjson.JSONArray;
import com.fenvoto.xiuhu.bean.CitiesEntity;
import com.fenvoto.xiuhu.bean.ProvincesEntity;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    public static List<ProvincesEntity> listProvinces = new ArrayList<>();
    public static List<CitiesEntity> listCities = new ArrayList<>();
    public static ArrayList<String> mListProvince = new ArrayList<String>(); //省份列表
    public static ArrayList<String> mListProvinceCode = new ArrayList<String>(); //省份列表编码

    /**
     * mListCity.get(p) holds the city names of the province at mListProvince.get(p); mListCityCode
     * uses the same indices for codes.
     */
    public static ArrayList<ArrayList<String>> mListCity = new ArrayList<ArrayList<String>>(); //省市列表

    public static ArrayList<ArrayList<String>> mListCityCode = new ArrayList<ArrayList<String>>(); //省市列表编码

    /**
     * mListDistrict.get(p).get(c) lists the districts of city c in province p, so a province with
     * two cities gets two inner lists here.
     */
    public static ArrayList<ArrayList<ArrayList<String>>> mListDistrict = new ArrayList<ArrayList<ArrayList<String>>>(); //省市区列表

    public static ArrayList<ArrayList<ArrayList<String>>> mListDistrictCode = new ArrayList<ArrayList<ArrayList<String>>>(); //省市区列表编码

    /**
     * 读取assets目录下的json（name为assets目录下的文件名）
     *
     * @param context 上下文对象
     * @param name    assets目录下的文件
     * @return 文件内容
     */
    public static String JsonStr(Context context, String name) {
        // Lines are joined with no separator, so line breaks are dropped. An asset that cannot be
        // opened or read yields null.
        String jsonStr = new String();
        try {
            AssetManager am = context.getAssets();
            InputStream in = am.open(name);
            BufferedReader br = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            while (true) {
                if (br == null) break;
                String line = br.readLine();
                if (line == null) break;
                jsonStr += line;
            }
            return jsonStr;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static List<ProvincesEntity>  getCitys(Context context){
        String cityStr =initJsonData(context,"cities_provinces.json");
        List<ProvincesEntity> provinces = JSONArray.parseArray(cityStr, ProvincesEntity.class);

        return provinces;
    }

    public static String initJsonData(Context context,String fileName) {//读取assets中的文件内容
        String jsonData =null;
        try {
            StringBuffer sb = new StringBuffer();
            InputStream is = context.getAssets().open(fileName);
            BufferedInputStream bis = new BufferedInputStream(is);
            // Each read fills this buffer, which is sized from available(); the chunk read is
            // decoded as UTF-8 and appended.
            byte[] buffer = new byte[is.available()];
            int i = -1;
            while ((i = bis.read(buffer)) != -1) {
                sb.append(new String(buffer, 0, i, "UTF-8"));
            }
            bis.close();
            is.close();
            jsonData = sb.toString();

        } catch (IOException e) {
            e.printStackTrace();
        }
        // Null when the asset cannot be opened or read; both callers here pass the result straight
        // on to a parser.
        return jsonData;
    }

    public static void initDatas(Context context) {
        try {
            org.json.JSONArray jsonArray=null;
            String  jsonStr = initJsonData(context,"address.json");
            // Expects a top-level array of provinces, each with provincename, provincecode and a
            // cities array. Each city carries cityname, citycode and a districts array whose
            // entries have districtname and districtcode.
            jsonArray=new org.json.JSONArray(jsonStr);

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject itemObject = jsonArray.getJSONObject(i);
                //省/直辖市名称
                String province = itemObject.getString("provincename");
                String provinceCode = itemObject.getString("provincecode");

                ArrayList<String> cityNames = new ArrayList<String>();
                ArrayList<String> cityCodes = new ArrayList<String>();
                ArrayList<ArrayList<String>> districtNames = new ArrayList<ArrayList<String>>();
                ArrayList<ArrayList<String>> districtCodes = new ArrayList<ArrayList<String>>();
                org.json.JSONArray itemCities = itemObject.getJSONArray("cities");
                for (int j = 0; j < itemCities.length(); j++) {
                    JSONObject itemCity = itemCities.getJSONObject(j);
                    String cityName = itemCity.getString("cityname");
                    String cityCode = itemCity.getString("citycode");
                    cityNames.add(cityName);
                    cityCodes.add(cityCode);
                    ArrayList<String> cityDistrictNames = new ArrayList<String>();
                    ArrayList<String> cityDistrictCodes = new ArrayList<String>();
                    org.json.JSONArray itemDistricts = itemCity.getJSONArray("districts");
                    for (int m = 0 ;  m <itemDistricts.length() ; m++){
                        JSONObject itemDistrict = itemDistricts.getJSONObject(m);
                        String districtName = itemDistrict.getString("districtname");
                        String districtCode = itemDistrict.getString("districtcode");
                        cityDistrictNames.add(districtName);
                        cityDistrictCodes.add(districtCode);
                    }
                    districtNames.add(cityDistrictNames);
                    districtCodes.add(cityDistrictCodes);
                }
                // All six lists get their entry only after a province's cities and districts are
                // read. A JSONException midway therefore leaves earlier provinces in place and
                // adds nothing of the failing one, keeping the indices aligned.
                mListProvince.add(province);
                mListProvinceCode.add(provinceCode);
                mListCity.add(cityNames);
                mListCityCode.add(cityCodes);
                mListDistrict.add(districtNames);;
                mListDistrictCode.add(districtCodes);;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
