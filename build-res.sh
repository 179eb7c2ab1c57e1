#!/bin/bash
# Run by Maven before kotlinc: unpacks the AARs that copy-dependencies left in target/dependency, puts their classes
# on the classpath and makes R and target/res.ap_ (resources, manifest, assets) with Debian's aapt.
set -e
T=target A=target/aar
if [ -f $T/res.ap_ ] && [ -z "$(find pom.xml build-res.sh src/main/AndroidManifest.xml src/main/res src/main/assets -newer $T/res.ap_)" ]; then rm -rf $T/dependency; exit 0; fi
rm -rf $A $T/gen; mkdir -p $A $T/gen $T/classes $T/test-classes; S= P=
for f in $T/dependency/*/*.aar; do
  d=$A/$(basename $f .aar); c=$T/classes; [[ $f == */test/* ]] && c=$T/test-classes
  unzip -qo $f -d $d; [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $c
  [ -d $d/res ] && S="$S -S $d/res"
  [ -s $d/R.txt ] && P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
done
sed -i 's/<id name=/<item type="id" name=/' $A/*/res/values/values.xml
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res $S -A src/main/assets -J $T/gen -F $T/res.ap_ --extra-packages ${P#:}
javac -nowarn -d $T/classes $(find $T/gen -name R.java)
rm -rf $T/dependency
