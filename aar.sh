# Unpacks the AARs that Maven copied to target/aar onto the class path and makes R and the
# resource table with aapt: Maven itself puts no AAR on a class path.
set -e
cd target
res= pk=
for a in aar/*.aar; do
  d=${a%.aar}
  unzip -qo $a -d $d
  for j in $d/classes.jar $d/libs/*.jar; do [ ! -f $j ] || unzip -qo $j -d classes; done
  [ -z "$(ls $d/res 2>/dev/null)" ] || res="$res -S $d/res"
  [ ! -s $d/R.txt ] || pk=$pk:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
done
mkdir -p r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk -J r --extra-packages ${pk#:} -F resources.ap_
