/*
 * SAX handler that builds a province, city and district tree. startElement creates a model when an
 * element opens; endElement attaches the current model to its parent when the element closes. A
 * district therefore lands in the city open at that moment, and a city in the open province. Read
 * the result from getDataList after parsing ends.
 */
package ahd.com.yqb.view;

import ahd.com.yqb.domian.CityModel;
import ahd.com.yqb.domian.DistrictModel;
import ahd.com.yqb.domian.ProvinceModel;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 解析省市区数据：&lt;province name&gt;&lt;city name&gt;&lt;district name zipcode/&gt;
 */
public class XmlParserHandler extends DefaultHandler {
    private final List<ProvinceModel> provinceList = new ArrayList<>();
    /**
     * The current element of each level; each is replaced when a new element of its level starts.
     */
    private ProvinceModel provinceModel;
    private CityModel cityModel;
    private DistrictModel districtModel;

    public List<ProvinceModel> getDataList() {
        // Returns the list field itself, which fills as parsing proceeds.
        return provinceList;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        if (qName.equals("province")) {
            provinceModel = new ProvinceModel();
            // Reads the first attribute by position, not by name, so name must be the first
            // attribute in the XML.
            provinceModel.setName(attributes.getValue(0));
            provinceModel.setCityList(new ArrayList<CityModel>());
        } else if (qName.equals("city")) {
            cityModel = new CityModel();
            cityModel.setName(attributes.getValue(0));
            cityModel.setDistrictList(new ArrayList<DistrictModel>());
        } else if (qName.equals("district")) {
            districtModel = new DistrictModel();
            districtModel.setName(attributes.getValue(0));
            // The zipcode is taken as the second attribute by position.
            districtModel.setZipcode(attributes.getValue(1));
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        if (qName.equals("district")) {
            // Each district is added to the most recently opened city, so it must sit inside a
            // city element.
            cityModel.getDistrictList().add(districtModel);
        } else if (qName.equals("city")) {
            provinceModel.getCityList().add(cityModel);
        } else if (qName.equals("province")) {
            provinceList.add(provinceModel);
        }
    }
}
